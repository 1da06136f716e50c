/*
 * Wraps an Activity Result registration so each launch can carry its own callback: the launcher is
 * registered when the object is built, and each launch stores its callback in one field that the
 * result lambda calls and then clears.
 */
package com.vallario.result.api

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat

open class BaseResultApi<I, O>(
    val activity: AppCompatActivity,
    contract: ActivityResultContract<I, O>
) {

    // The callback only serves one launch and is cleared once the result arrives
    private val launcher = activity.registerForActivityResult(contract) {
        callback?.onActivityResult(it)
        callback = null
    }

    /**
     * Only one callback is pending at a time, so launching again before a result arrives replaces
     * the earlier one.
     */
    private var callback: ActivityResultCallback<O>? = null

    open fun launch(input: I, callback: ActivityResultCallback<O>?) {
        this.callback = callback
        launcher.launch(input, null)
    }

    open fun launch(input: I, options: ActivityOptionsCompat?, callback: ActivityResultCallback<O>) {
        this.callback = callback
        when (options) {
            null -> launcher.launch(input)
            else -> launcher.launch(input, options)
        }
    }
}
