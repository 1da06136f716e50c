/*
 * Serves "main_method_channel", through which Flutter calls into native code. createChannel
 * installs a handler on the engine's messenger, and each call passes through safeRun before it is
 * matched by name to an F2NChannelMethod. Matched calls are answered from user, login, channel,
 * host or version data, or become a native action. SendRequest parses JSON into RequestData and
 * runs it through the network DSL with the default FlutterApiService. The response body comes back
 * as a string, or as an error carrying the failure code.
 */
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
import com.google.gson.JsonElement
import com.vallario.expand.toJson
import com.vallario.network.dsl.NetworkRequestDsl
import com.vallario.network.request.ApiRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.FlutterEngine
import app.update.AppUpdateManager
import util.safeRun

object MethodChannelUtils {
    fun createChannel(context: Context, engine: FlutterEngine): MethodChannel {
        return MethodChannel(engine.dartExecutor.binaryMessenger, "main_method_channel").apply {
            // The handler captures context, which every later call uses for routing, login, update
            // checks and finishing the activity.
            setMethodCallHandler { call, result -> handleMethodCall(context, call, result) }
        }
    }

    private fun handleMethodCall(context: Context, call: MethodCall, result: MethodChannel.Result) {
        safeRun {
            runMethodCall(call, result, context)
        }
    }

    private fun runMethodCall(call: MethodCall, result: MethodChannel.Result, context: Context) {
        dispatchMethodCall(call, result, context)
    }

    private fun dispatchMethodCall(call: MethodCall, result: MethodChannel.Result, context: Context) {
        // Unknown names fall to else; those calls, non-String arguments and the ShowLoginView,
        // GoRoute, ShowToast, GoBack and CheckUpdateVersion branches send nothing back on result.
        when (F2NChannelMethod.values().firstOrNull { it.path == call.method }) {
            F2NChannelMethod.SendRequest -> {
                (call.arguments as? String)?.let {
                    handleSendRequest(it, result)
                }
            }

            F2NChannelMethod.GetUserInfo -> {
                result.success(UserInfoManager.userInfo.toJson())
            }

            F2NChannelMethod.ShowLoginView -> {
                UserInfoManager.jumpToLoginIfNeeded(context)
            }

            F2NChannelMethod.GoRoute -> {
                (call.arguments as? String)?.let {
                    RouterManage.executeRouter(context, it)
                }
            }

            F2NChannelMethod.GetLoginInfo -> {
                result.success(UserInfoManager.loginBean.toJson())
            }

            F2NChannelMethod.GetChannel -> {
                result.success(ChannelUtils.getChannel(context))
            }

            F2NChannelMethod.GetApiUrl -> {
                result.success(com.calmevel.merchant.network.AppHosts.api)
            }

            F2NChannelMethod.ShowToast -> {
                (call.arguments as? String)?.let {
                    ToastUtils.showShort(it)
                }
            }

            F2NChannelMethod.GoBack -> {
                // Resolves the hosting Activity from context; if none is found, nothing is
                // finished.
                val activity = ActivityUtils.getActivityByContext(context)
                activity?.finish()
            }

            F2NChannelMethod.GetNotificationState -> {
                // Sent as the integer 1 or 0, not as a boolean.
                result.success(if (NotificationUtils.areNotificationsEnabled()) 1 else 0)
            }

            F2NChannelMethod.GetAppVersion -> {
                // With version name 2.3.0 this yields v2.3.0-709, where the suffix comes from
                // getBuildSuffix.
                result.success("v" + AppUtils.getAppVersionName() + "-" + getBuildSuffix())
            }

            F2NChannelMethod.CheckUpdateVersion -> {
                AppUpdateManager.checkUpdate(context)
            }

            else -> {}
        }
    }

    fun getBuildSuffix(): String {
        // substring(7) keeps the ten-digit string from index 7 onward, giving 709; on an exception
        // the suffix is empty.
        return try {
            "1779429709".substring(7)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun handleSendRequest(
        jsonString: String,
        result: MethodChannel.Result,
    ) {
        // A parse that returns null throws NullPointerException at !! before any request is built.
        safeRequest(GsonUtils.fromJson(jsonString, RequestData::class.java)!!, result)
    }

    fun safeRequest(
        data: RequestData,
        result: MethodChannel.Result,
    ) {
        ApiRequest.safeApiRequest<JsonElement> {
            performSafeRequest(data, result, this)
        }
    }

    private fun performSafeRequest(
        data: RequestData,
        result: MethodChannel.Result,
        dsl: NetworkRequestDsl<JsonElement>,
    ) {
        val mApi = ApiRequest.getDefaultApiService(FlutterApiService::class.java)
        // The toast choice is set inside the api lambda, so it takes effect when the DSL runs the
        // request; a null isShowToast leaves the DSL's own setting.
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
            when (data.getHttpMethod()) {
                HttpMethod.POST -> {
                    // POST sends the body from toEncryptBody, while GET and POST_QUERY send
                    // toQueryMap instead.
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
        // On success the JSON element is sent as its text; on failure the code and message go to
        // result.error.
        dsl.onSuccess { onRequestSuccess(result, it) }
        dsl.onFailed { errorMsg, errCode -> onRequestFailed(result, errorMsg, errCode) }
    }

    private fun onRequestSuccess(
        result: MethodChannel.Result,
        it: JsonElement,
    ) {
        result.success(it.toString())
    }

    private fun onRequestFailed(
        result: MethodChannel.Result,
        errorMsg: String?,
        errCode: Int?,
    ) {
        // errCode 401 gives the code "401" with 401 as details; a null errCode gives the code
        // string "null" and null details.
        result.error(errCode.toString(), errorMsg, errCode)
    }
}
