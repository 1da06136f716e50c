package com.calmevel.merchant.flutter.channel

import android.content.Context
import api.FlutterApiService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.common.utils.ChannelUtils
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.router.RouterManage
import com.google.gson.g_2
import com.vallario.expand.toJson
import com.vallario.network.dsl.NetworkRequestDsl
import com.vallario.network.request.ApiRequest
import eb.h_2
import eb.i_2
import io.flutter.embedding.engine.FlutterEngine
import app.update.AppUpdateManager
import util.safeRun

object MethodChannelUtils {
    fun createChannel(context: Context, engine: FlutterEngine): i_2 {
        // The channel name must match the one the Dart side opens, or no calls arrive.
        return i_2(engine.l().j(), "main_method_channel").apply {
            e { call, result -> handleMethodCall(context, call, result) }
        }
    }

    private fun handleMethodCall(context: Context, call: h_2, result: i_2.d_2) {
        safeRun {
            runMethodCall(call, result, context)
        }
    }

    private fun runMethodCall(call: h_2, result: i_2.d_2, context: Context) {
        dispatchMethodCall(call, result, context)
    }

    private fun dispatchMethodCall(call: h_2, result: i_2.d_2, context: Context) {
        // Names with no matching entry fall through to else and are ignored.
        when (F2NChannelMethod.values().firstOrNull { it.path == call.a }) {
            F2NChannelMethod.SendRequest -> {
                (call.b as? String)?.let {
                    handleSendRequest(it, result)
                }
            }

            F2NChannelMethod.GetUserInfo -> {
                result.b(UserInfoManager.userInfo.toJson())
            }

            F2NChannelMethod.ShowLoginView -> {
                UserInfoManager.jumpToLoginIfNeeded(context)
            }

            F2NChannelMethod.GoRoute -> {
                (call.b as? String)?.let {
                    RouterManage.executeRouter(context, it)
                }
            }

            F2NChannelMethod.GetLoginInfo -> {
                result.b(UserInfoManager.loginBean.toJson())
            }

            F2NChannelMethod.GetChannel -> {
                result.b(ChannelUtils.getChannel(context))
            }

            F2NChannelMethod.GetApiUrl -> {
                result.b(com.calmevel.merchant.network.AppHosts.api)
            }

            F2NChannelMethod.ShowToast -> {
                (call.b as? String)?.let {
                    ToastUtils.y(it)
                }
            }

            F2NChannelMethod.GoBack -> {
                val activity = ActivityUtils.getActivityByContext(context)
                activity?.finish()
            }

            F2NChannelMethod.GetNotificationState -> {
                // This is sent as 1 or 0 rather than a boolean, so the Dart side receives an int.
                result.b(if (NotificationUtils.areNotificationsEnabled()) 1 else 0)
            }

            F2NChannelMethod.GetAppVersion -> {
                // For example, version name 1.4.0 gives "v1.4.0-" followed by the build suffix.
                result.b("v" + AppUtils.getAppVersionName() + "-" + getBuildSuffix())
            }

            F2NChannelMethod.CheckUpdateVersion -> {
                AppUpdateManager.checkUpdate(context)
            }

            else -> {}
        }
    }

    fun getBuildSuffix(): String {
        // This keeps the characters from index 7 on. The catch only fires if the string is shorter
        // than 7 characters.
        return try {
            "1779429709".substring(7)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun handleSendRequest(
        jsonString: String,
        result: i_2.d_2,
    ) {
        // A JSON body that parses to null makes the !! throw a NullPointerException out of this
        // call.
        safeRequest(GsonUtils.fromJson(jsonString, RequestData::class.java)!!, result)
    }

    fun safeRequest(
        data: RequestData,
        result: i_2.d_2,
    ) {
        ApiRequest.safeApiRequest({
            performSafeRequest(data, result, it)
        })
    }

    private fun performSafeRequest(
        data: RequestData,
        result: i_2.d_2,
        dsl: NetworkRequestDsl<g_2>,
    ) {
        val mApi = ApiRequest.getDefaultApiService(FlutterApiService::class.java)
        dsl.api = {
            when (data.isShowToast) {
                false -> {
                    dsl.showToast = false
                }

                true -> {
                    dsl.showToast = true
                }

                else -> {}
            }
            when (data.httpMethod) {
                // POST sends the encrypted body, while GET and POST_QUERY send the fields as a
                // query map.
                HttpMethod.POST -> {
                    mApi.post(data.url, data.toEncryptBody())
                }

                HttpMethod.GET -> {
                    mApi.get(data.url, data.toQueryMap())
                }

                HttpMethod.POST_QUERY -> {
                    mApi.postQuery(data.url, data.toQueryMap())
                }
            }
        }
        dsl.onSuccess { onRequestSuccess(result, it) }
        dsl.onFailed { errorMsg, errCode -> onRequestFailed(result, errorMsg, errCode) }
    }

    private fun onRequestSuccess(
        result: i_2.d_2,
        it: g_2,
    ) {
        // The response reaches Flutter as its string form.
        result.b(it.toString())
    }

    private fun onRequestFailed(
        result: i_2.d_2,
        errorMsg: String?,
        errCode: Int?,
    ) {
        // A null errCode becomes the code string "null", while the raw value goes along as
        // details.
        result.a(errCode.toString(), errorMsg, errCode)
    }
}
