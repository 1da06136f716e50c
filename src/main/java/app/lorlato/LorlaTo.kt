/*
 * Starts a Flutter engine that runs the named Dart entrypoint from the app bundle, through
 * MainApplication.engines with the activity and arg, and builds a MethodChannel on that engine.
 * The delegate is only stored here, onStop does nothing, and destroy releases both the engine and
 * the channel's handler.
 */
package app.lorlato

import android.app.Activity
import io.flutter.FlutterInjector
import com.calmevel.merchant.application.MainApplication
import com.calmevel.merchant.flutter.channel.MethodChannelUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import lorlato.LorlaToOwner

class LorlaTo(activity: Activity, delegate: LorlaToOwner, entrypoint: String, arg: kotlin.String?) {

    val engine: FlutterEngine
    val delegate: LorlaToOwner
    val channel: MethodChannel

    init {
        val config = DartExecutor.DartEntrypoint(
            FlutterInjector.instance().flutterLoader().findAppBundlePath(),
            entrypoint
        )
        engine = MainApplication.engines.createAndRunEngine(activity, config, arg)
        this.delegate = delegate
        // This must come after the engine is created, because the channel is built on that engine.
        channel = MethodChannelUtils.createChannel(activity, engine)
    }

    fun onStop() {

    }

    fun destroy() {
        engine.destroy()
        // The handler is detached only after engine.destroy() runs.
        channel.setMethodCallHandler(null)
    }

}
