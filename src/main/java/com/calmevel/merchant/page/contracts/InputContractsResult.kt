/*
 * Adapts InputActivity to the Activity Result API: the caller's prebuilt intent is launched
 * unchanged. The returned "result" and "id" extras become InputData.
 */
package com.calmevel.merchant.page.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.calmevel.merchant.page.common.InputActivity

class InputContractsResult : ActivityResultContract<Intent, InputActivity.InputData>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * resultCode is not checked, so a cancelled screen with a null intent still yields
     * InputData(0, "") to the callback.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): InputActivity.InputData {
        val data = intent?.getStringExtra("result") ?: ""
        val id = intent?.getIntExtra("id", 0) ?: 0
        return InputActivity.InputData(id, data)
    }
}
