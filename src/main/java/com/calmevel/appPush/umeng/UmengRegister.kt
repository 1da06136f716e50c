/*
 * Initialises the Umeng SDK with the configured app key, the message secret and the app's
 * distribution channel. It then registers the push agent and suspends until its callback reports a
 * device token. Success becomes a Umeng PushResult, while failure is logged and yields null.
 */
package com.calmevel.appPush.umeng

import android.content.Context
import android.util.Log
import com.calmevel.appPush.PushConfig2
import com.calmevel.appPush.PushResult
import com.calmevel.appPush.PushType
import com.calmevel.common.utils.ChannelUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal object UmengRegister {

    suspend fun getPushToken(context: Context): PushResult? = withContext(Dispatchers.IO) {


        return@withContext suspendCancellableCoroutine { continuation ->
            PushConfig2.apply {
                // The channel string from ChannelUtils is passed as this device's Umeng channel,
                // and init runs before the push agent is fetched and registered.
                UMConfigure.init(
                    context,
                    umengAppKey,
                    ChannelUtils.getChannel(context),
                    UMConfigure.DEVICE_TYPE_PHONE,
                    umengMessageSecret
                )
                val pushAgent = PushAgent.getInstance(context)

                // 换成自己的应用包名
                pushAgent.resourcePackageName = "com.calmevel.merchant"

                //注册推送服务，每次调用register方法都会回调该接口
                pushAgent.register(object : UPushRegisterCallback {
                    override fun onSuccess(deviceToken: String) {
                        //注册成功会返回device token
                        Log.i(
                            "PushHelper", "deviceToken: $deviceToken"
                        )
                        // The callback thread resumes the caller, which then continues in the IO
                        // dispatcher's context.
                        continuation.resume(PushResult(PushType.UMENG, deviceToken))

                    }

                    override fun onFailure(errCode: String, errDesc: String) {
                        Log.e(
                            "PushHelper",
                            "register failed! code:$errCode,desc:$errDesc"
                        )
                        // The error code and description reach only the log; the caller just sees
                        // null.
                        continuation.resume(null)
                    }
                })
            }


        }
    }

}
