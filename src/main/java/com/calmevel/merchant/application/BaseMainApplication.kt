package com.calmevel.merchant.application

import android.app.Application
import app.network.BusinessResultHandler
import app.network.CommonHeadersInterceptor
import app.network.MaintenanceInterceptor
import com.blankj.utilcode.util.Utils
import com.calmevel.common.utils.DeviceInfoUtils
import com.calmevel.common.utils.MMKVHelper
import com.calmevel.common.utils.OAIDHelper
import com.calmevel.merchant.network.AppHosts
import com.calmevel.merchant.sdk.CrashReporter
import com.calmevel.merchant.sdk.MainPageStatusModel
import com.calmevel.merchant.sdk.SdkLoadingModel
import com.calmevel.merchant.sdk.SdkToastModel
import com.vallario.base.BaseLibrary
import com.vallario.base.BaseLibraryConfig
import com.vallario.network.NetworkLibrary
import io.flutter.embedding.engine.FlutterEngineGroup

/**
 * Starts what the app uses: the KV store, the network library with its interceptors, the base
 * library's page-status, loading and toast models, crash reporting and the Flutter engine group;
 * what needs consent starts only once the user has agreed (now or at a later start).
 */
abstract class BaseMainApplication : Application() {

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
        val agreed = DeviceInfoUtils.hasAgreedPrivacy()
        initBaseSDK(agreed)
        if (agreed) initAfterPrivacyAgreed()
    }

    /** What needs consent: device identifiers, OAID, crash reporting and the consent-gated SDKs. */
    fun initAfterPrivacyAgreed() {
        initPrivacySDK(true)
        initNormalSDK(true)
        DeviceInfoUtils.reportDeviceInfo()
        OAIDHelper.initSdk(this)
        CrashReporter.initBugly(this)
    }
}
