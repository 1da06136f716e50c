package app.lorlato

import android.app.Activity
import bridge.ChannelBinding
import com.calmevel.merchant.application.MainApplication
import com.calmevel.merchant.flutter.channel.MethodChannelUtils
import config.FlutterConfig
import io.flutter.embedding.engine.a_2
import runtime.AppRuntime

/**
 * Each instance asks for its own engine, loading the given entrypoint from the runtime's bundle
 * path and passing arg through.
 */
class LorlaTo(activity: Activity, delegate: DelayInfoCallback, entrypoint: String, arg: kotlin.String?) {

    val engine: a_2
    val delegate: DelayInfoCallback
    val channel: ChannelBinding

    init {
        val config = FlutterConfig.EntrypointConfig(
            AppRuntime.env().settings().bundlePath(),
            entrypoint
        )
        engine = MainApplication.current().createEngine(activity, config, arg)
        this.delegate = delegate
        // The channel is built on the engine, so it must come after the engine is assigned.
        channel = MethodChannelUtils.createChannel(activity, engine)
    }

    fun onStop() {

    }

    fun destroy() {
        engine.h()
        // The handler is detached only after engine.h() runs.
        channel.setHandler(null)
    }

}
