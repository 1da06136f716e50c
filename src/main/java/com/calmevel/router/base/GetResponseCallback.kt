/*
 * OkHttp callback for GET routes: it parses the body as a ResponseBean and, on success, runs the
 * route's callback on the UI thread. A response carrying RouterManage.CODE instead has its desc
 * executed as a new route. Failures, empty bodies and other codes end without any action.
 */
package com.calmevel.router.base

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calmevel.router.RouterManage
import com.calmevel.router.bean.ResponseBean
import com.vallario.expand.fromJson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class GetResponseCallback(val context: Context, val callback: (() -> Unit)?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        val string = response.body?.string()
        if (!TextUtils.isEmpty(string)) {
            val bean = string.fromJson(ResponseBean::class.java)
            if (bean?.isSucceed() == true) {
                ThreadUtils.runOnUiThread { invokeCallback(callback) }
            } else if (bean?.code == RouterManage.CODE.toString()) {
                RouterManage.executeRouter(context, bean?.desc.orEmpty())
            }
        }
    }

    companion object {
        @JvmStatic
        fun invokeCallback(callback: (() -> Unit)?) {
            callback?.invoke()
        }
    }
}
