/*
 * Sends every toast message to ToastUtils.showShort; the context argument goes unused.
 */
package com.calmevel.merchant.sdk

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.vallario.base.imp.BaseToastModel

class SdkToastModel : BaseToastModel{
    // 拦截Toast的UI显示，统一交由ToastUtils展示
    override fun toast(context: Context, msg: String) {
        ToastUtils.showShort(msg)
    }
}
