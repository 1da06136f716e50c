package com.calmevel.merchant.application

import android.app.Application
import androidx.work.Configuration
import app.network.BusinessResultHandler
import app.network.CommonHeadersInterceptor
import app.network.MaintenanceInterceptor
import com.blankj.utilcode.util.Utils
import com.calmevel.appPush.PushHelper
import com.calmevel.appPush.PushResult
import com.calmevel.common.utils.ChannelUtils
import com.calmevel.common.utils.DeviceInfoUtils
import com.calmevel.common.utils.MMKVHelper
import com.calmevel.common.utils.OAIDHelper
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.network.AppHosts
import com.calmevel.merchant.sdk.CrashReporter
import com.calmevel.merchant.sdk.ImBootstrap
import com.calmevel.merchant.sdk.MainPageStatusModel
import com.calmevel.merchant.sdk.SdkLoadingModel
import com.calmevel.merchant.sdk.SdkToastModel
import com.calmevel.multiapp.MultiAppSDK
import com.calmevel.multiapp.callback.ExtendParamsCallback
import com.calmevel.nativelib.NativeLoader
import com.vallario.base.BaseLibrary
import com.vallario.base.BaseLibraryConfig
import com.calmevel.track.TrackSDK
import com.google.gson.JsonObject
import com.vallario.network.NetworkLibrary
import com.vallario.network.request.ApiRequest
import merchantapi.MerchantApi
import io.flutter.embedding.engine.FlutterEngineGroup

/**
 * Starts what the app uses: the KV store, the network library with its interceptors, the base
 * library's page-status, loading and toast models, crash reporting, the Flutter engine group and
 * the sandbox's user parameters; what needs consent starts only once the user has agreed (now or
 * at a later start).
 */
abstract class BaseMainApplication : Application(), Configuration.Provider {

    /** WorkManager (tracking uploads) starts on first use where no startup provider started it. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        // On a device this is System.loadLibrary("native-lib"); MainApplication's external functions live there.
        init { NativeLoader.load() }
    }

    open fun initBaseSDK(isAgree: Boolean) {}

    open fun initPrivacySDK(isAgree: Boolean) {}

    open fun initNormalSDK(isAgree: Boolean) {}

    override fun onCreate() {
        super.onCreate()
        MainApplication.instance = this as MainApplication
        MainApplication.AppContext = this
        Utils.init(this)
        MMKVHelper.initialize(this)
        NetworkLibrary.init(
            AppHosts.api,
            listOf(MaintenanceInterceptor(), CommonHeadersInterceptor()),
            BusinessResultHandler()
        )
        BaseLibrary.init(
            BaseLibraryConfig()
                .setPageStatusModelImp(MainPageStatusModel())
                .setLoadingModelImp(SdkLoadingModel())
                .setToastModelImp(SdkToastModel())
        )
        MainApplication.engines = FlutterEngineGroup(this)
        // The sandbox reads these when it builds each launcher intent, so a later login or logout shows.
        MultiAppSDK.extendParamsCallback = object : ExtendParamsCallback {
            override fun getChannel(): String = ChannelUtils.getChannel(this@BaseMainApplication)
            override fun getUserToken(): String = UserInfoManager.token
            override fun getUserId(): String = UserInfoManager.userId
            override fun getImAddress(): String = UserInfoManager.getImServerAddress() ?: ""
        }
        val agreed = DeviceInfoUtils.hasAgreedPrivacy()
        initBaseSDK(agreed)
        if (agreed) initAfterPrivacyAgreed()
    }

    /** What needs consent: device identifiers, OAID, crash reporting, tracking, IM, push and the consent-gated SDKs. */
    // Another JVM name: MainApplication's companion puts a static initAfterPrivacyAgreed() beside it.
    @JvmName("startAfterPrivacyAgreed")
    fun initAfterPrivacyAgreed() {
        initPrivacySDK(true)
        initNormalSDK(true)
        DeviceInfoUtils.reportDeviceInfo()
        OAIDHelper.initSdk(this)
        UserInfoManager.AuthConfigInit(this)
        CrashReporter.initBugly(this)
        TrackSDK.init(this, false)
        ImBootstrap.observeImMessages()
        PushHelper.preInitUmeng(this)
        PushHelper.init(this) { results -> results.forEach(::uploadPushToken) }
    }

    /** Hands a vendor push token to the server, which pushes to this device through it. */
    private fun uploadPushToken(result: PushResult) {
        ApiRequest.safeApiRequest<Any> {
            showToast = false
            api = {
                ApiRequest.getDefaultApiService(MerchantApi::class.java).pushToken(
                    JsonObject().apply {
                        addProperty("platform", result.platform)
                        addProperty("token", result.token)
                    }
                )
            }
        }
    }
}
