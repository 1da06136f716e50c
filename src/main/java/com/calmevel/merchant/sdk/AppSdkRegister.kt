/*
 * Registers this device with the merchant API and stores the login data that comes back, handling
 * one request at a time. enqueueOaid and register both turn their input into a RegisterTask and
 * put it on an unbounded channel. A single coroutine, started when the object initializes, takes
 * tasks in order and suspends on performRegister until the request reports back. The registering
 * flag is shared between register and every completion path in performRegister, so register skips
 * new calls until some task finishes and clears it.
 */
package com.calmevel.merchant.sdk

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SDCardUtils
import com.calmevel.common.utils.DeviceInfoUtils
import com.calmevel.common.utils.HuaweiChannelUtils
import com.calmevel.common.utils.OAIDHelper
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.login.UserInfoManager
import com.google.gson.JsonObject
import com.vallario.network.NetworkLibrary
import com.vallario.network.request.ApiRequest
import crypto.Encryptor
import crypto.KeyBuilder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import merchantapi.MerchantApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import task.TaskRunner
import java.util.concurrent.atomic.AtomicBoolean

object AppSdkRegister {
    /**
     * Set by register before it queues a task and cleared on success, failure or exception;
     * compareAndSet makes the check and the set one atomic step, so two concurrent register calls
     * cannot both queue.
     */
    private val registering = AtomicBoolean(false)
    /**
     * Passed as the last argument to KeyBuilder.build for every request.
     */
    private val alphabet = "abcdefghijklmnopqrstuvwxyz"

    private val api = NetworkLibrary.createApiService(MerchantApi::class.java)


    /**
     * Each constructor call in this object fills only one field: the OAID for enqueueOaid, or the
     * callback for register.
     */
    private data class RegisterTask(
        val oaid: String? = null,
        val callback: ((LoginBean?) -> Unit)? = null
    )

    /**
     * Unbounded, so trySend does not fail for lack of capacity while the channel is open, and
     * tasks run in the order they were sent.
     */
    private val queue = Channel<RegisterTask>(Channel.UNLIMITED)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // The consumer starts on first access to the object and suspends in the for loop while the
        // channel is empty, so tasks never overlap.
        scope.launch {
            for (task in queue) {
                try {
                    performRegister(task)
                    LogUtils.v("AppSdkRegister", "Register task success: ${OAIDHelper.getCachedOaid()}")

                    // Reached whenever performRegister returns normally, which covers both
                    // onSuccess and onFailed since both resume with Unit; a thrown exception skips
                    // this pause and the next task starts at once.
                    delay(3000)
                } catch (e: Exception) {
                    // Catching here keeps one failed task from ending the loop; the exception
                    // comes from resumeWithException in performRegister.
                    LogUtils.v("AppSdkRegister", "Register task failed: ${e.message}")
                }
            }
        }
    }

    /**
     * Unlike register, this applies no consent check and does not touch the flag when queuing, yet
     * its completion still clears the flag.
     */
    fun enqueueOaid(oaid: String?) {
        queue.trySend(RegisterTask(oaid = oaid))
    }


    /**
     * Turns the callback-based request into a suspend call: the coroutine stays suspended until
     * onSuccess, onFailed or the catch block resumes it, which holds back the next queued task.
     */
    private suspend fun performRegister(task: RegisterTask) {
        val oaid = task.oaid
        val callback = task.callback
        suspendCancellableCoroutine<Unit> { cont ->
            TaskRunner.execute {
                try {
                val deviceId = UserInfoManager.deviceUuid
                val appPackage = AppUtils.getAppPackageName()
                val sysVersion = Build.VERSION.RELEASE
                val sdkVersion = AppUtils.getAppVersionName()
                val params = JsonObject().also { body: JsonObject ->
                    body.addProperty("appPackage", appPackage)
                    body.addProperty("deviceId", deviceId)
                    body.addProperty("sdkVersion", sdkVersion)
                    body.addProperty("systemVersion", sysVersion)
                    // Model and app version joined by a space, for example "Pixel 7 3.2.0".
                    body.addProperty("platform", "${DeviceUtils.getModel()} ${DeviceInfoUtils.getAppVersion()}")
                    body.addProperty("netType", DeviceInfoUtils.getNetworkType())
                    body.addProperty("netOperator", NetworkUtils.getNetworkOperatorName())
                    body.addProperty("totalSpace", SDCardUtils.getInternalTotalSize())
                    // The four identifiers are added only after consent; if reading one throws,
                    // the error is logged and fields already added stay, so the body may carry
                    // only some of them.
                    if (DeviceInfoUtils.hasAgreedPrivacy()) {
                        try {
                            body.addProperty("routeMac", DeviceInfoUtils.getUuid())
                            body.addProperty("copyStr", DeviceInfoUtils.getWifiSsid())
                            body.addProperty("androidId", DeviceInfoUtils.getAndroidId())
                            body.addProperty("imei", DeviceInfoUtils.getDeviceId())
                        } catch (e: Exception) {
                            LogUtils.i("routeMac_error", e.message)
                        }
                    }
                    body.addProperty("trackId", HuaweiChannelUtils.getTrackId(Utils.getApp()))
                    // register() tasks carry no oaid, so they always take the OAIDHelper.getCachedOaid()
                    // fallback; an empty string is treated the same as null.
                    body.addProperty("oaid", if (oaid.isNullOrEmpty()) OAIDHelper.getCachedOaid() else oaid)
                    body.addProperty("notificationSwitch", if (NotificationUtils.areNotificationsEnabled()) "1" else "0")
                }
                // This one timestamp string goes into both KeyBuilder.build and the register call,
                // so the key inputs match what is sent with the request.
                val time = System.currentTimeMillis().toString()
                // sdkVersion and the separate AppUtils.getAppVersionName() argument come from the
                // same call, so the version name enters the key twice.
                val skey = KeyBuilder.build(
                    "",
                    deviceId,
                    time,
                    appPackage,
                    sysVersion,
                    AppUtils.getAppVersionName(),
                    sdkVersion,
                    alphabet,
                )
                val wrapper = JsonObject().also {
                    // Only the ciphertext travels: the server rebuilds the key from the headers.
                    it.addProperty("e", Encryptor(skey).encrypt(params.toString()))
                }
                val requestBody = RequestBody.create(
                    "application/json; charset=utf-8".toMediaType(), wrapper.toString()
                )

                ApiRequest.safeApiRequest <LoginBean> {
                    setShowToast(false)
                    setApi {
                        this@AppSdkRegister.api.register(
                            time,
                            sdkVersion,
                            AppUtils.getAppVersionName(),
                            appPackage,
                            deviceId,
                            sysVersion,
                            "",
                            requestBody,
                        )
                    }
                    onSuccess {
                        // Because the callback runs before registering is cleared, a register call
                        // made from inside the callback is skipped.
                        UserInfoManager.updateUserInfo(it, false)
                        callback?.invoke(it)
                        registering.set(false)
                        cont.resume(Unit)
                    }
                    onFailed { msg, code ->
                        callback?.invoke(null)
                        registering.set(false)
                        cont.resume(Unit)
                    }
                }
                } catch (e: Exception) {
                    // Any exception thrown while building the body, the key or the request lands
                    // here; the callback gets null and the flag is cleared before the exception
                    // passes to the consumer loop.
                    callback?.invoke(null)
                    registering.set(false)
                    cont.resumeWithException(e)
                }
            }
        }
    }

    fun register(callback: ((LoginBean?) -> Unit)?) {
        // When consent is missing or a task is already pending, nothing is queued and the callback
        // is never invoked.
        if (!DeviceInfoUtils.hasAgreedPrivacy()) return
        // First call flips false to true and queues; a second call before completion sees true and
        // returns.
        if (!registering.compareAndSet(false, true)) {
            LogUtils.v("AppSdkRegister", "Previous register still running, skip this one.")
            return
        }
        queue.trySend(RegisterTask(callback = callback))
    }
}
