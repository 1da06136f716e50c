/*
 * An application class whose SDK setup hooks and helpers are native methods, with a companion that
 * holds the shared instance, context and Flutter engine group.
 */
package com.calmevel.merchant.application

import android.content.Context
import io.flutter.embedding.engine.FlutterEngineGroup

open class MainApplication : BaseMainApplication() {

    external override fun initNormalSDK(isAgree: Boolean)

    external override fun initPrivacySDK(isAgree: Boolean)

    external override fun initBaseSDK(isAgree: Boolean)

    external fun i()

    external fun j()

    external fun k()

    external fun o(list: List<*>?)

    companion object {
        lateinit var instance: MainApplication

        @JvmField
        var AppContext: Context? = null

        lateinit var engines: FlutterEngineGroup

        external fun c()

        // Throws if AppContext has not been assigned yet.
        fun appContext(): Context = AppContext!!

        // Requires instance to be set first.
        @JvmStatic
        fun initAfterPrivacyAgreed() = instance.initAfterPrivacyAgreed()
    }
}
