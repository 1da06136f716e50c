/*
 * Runs face verification through ZIMFacade. verify2 installs the SDK, starts verification with the
 * given token and verifyParams, and turns the SDK response into a success flag and a message for
 * the caller's callback. The companion's install and getMetaInfos call the SDK directly, with no
 * instance needed.
 */
package com.calmevel.common.utils

import android.content.Context
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.vallario.network.request.ApiRequest
import api.upload.ImageUploadApi

class FaceVerifier(private val context: Context) {

    private val apiService = ApiRequest.getDefaultApiService(ImageUploadApi::class.java)

    companion object {
        @JvmStatic
        fun install(context: Context) {
            ZIMFacade.install(context)
        }

        @JvmStatic
        fun getMetaInfos(context: Context): String? {
            return ZIMFacade.getMetaInfos(context)
        }
    }

    private val extraParams = HashMap<String, String>()
    private val verifyParams = HashMap<String, String>().also {
        // This single entry is sent with every verify call.
        it.put("params_key_need_permission_toast", "true")
    }

    fun verify2(
        bizToken: String?,
        callback: (Boolean, String) -> Unit
    ) {
        // Installing again here means verify2 does not depend on the companion install having run
        // first.
        ZIMFacade.install(context)
        ZIMFacadeBuilder.create(context).verify(
            bizToken,
            true,
            verifyParams,
        ) {
            onVerifyResult(callback, it)
        }
    }

    private fun onVerifyResult(callback: (Boolean, String) -> Unit, baseResponse: ZIMResponse): Boolean {

        LogUtils.v("人脸验证：" + GsonUtils.toJson(baseResponse))

        // Only code 1000 counts as success. Any other code passes the SDK's sub-message, or ""
        // when it is null.
        if (baseResponse.code == 1000) {
            callback.invoke(true, "验证成功")
        } else {
            callback.invoke(false, baseResponse.retMessageSub ?: "")
        }

        // Returns true whatever the outcome, and the verify lambda hands that value back to the
        // SDK.
        return true
    }

}
