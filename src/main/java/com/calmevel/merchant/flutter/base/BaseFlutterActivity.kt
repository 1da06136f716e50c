/*
 * Base activity that binds a Flutter screen to a LorlaTo host, which supplies both the engine and
 * the channel used to push native state to Flutter. The host is built lazily with this activity as
 * delegate, entrypoint "main" and the subclass's initialRoute, and provideFlutterEngine hands its
 * engine to FlutterActivity. onCreate calls observeUpdates, which forwards login changes and two
 * IM message types to Flutter on the UI thread. onResume sends UpdateOnResumeState, and onDestroy
 * destroys the host after super. launch starts this activity with a url cut down to its path and
 * query as the "route" extra.
 */
package com.calmevel.merchant.flutter.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calmevel.merchant.flutter.channel.FlutterRoute
import com.calmevel.merchant.flutter.channel.N2FChannelMethod
import com.calmevel.merchant.flutter.channel.registerHandler
import com.calmevel.merchant.login.UserInfoManager
import com.library.im.service.ImMessageService
import app.lorlato.LorlaTo
import lorlato.LorlaToOwner
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import util.safeRun

open class BaseFlutterActivity : FlutterActivity(), LorlaToOwner {
    /**
     * Built on first access, and initialRoute is read at that moment, so a subclass override of
     * getInitialRoute decides the arg.
     */
    val channelHost: LorlaTo by lazy {
        LorlaTo(
            activity = this,
            delegate = this,
            entrypoint = "main",
            arg = initialRoute,
        )
    }

    override fun finish() {
        super.finish()
    }

    /**
     * The engine comes from the host, so calls on channelHost.channel reach the same Dart side
     * this activity shows.
     */
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        return channelHost.engine
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelHost.onStop()
        observeUpdates()
    }

    override fun onResume() {
        super.onResume()
        channelHost.channel.registerHandler(N2FChannelMethod.UpdateOnResumeState, resultCallback = {})
    }

    fun observeUpdates() {
        // distinctUntilChanged drops values equal to the previous one, so Flutter hears only real
        // login changes; observing with this as owner stops delivery once the activity is
        // destroyed.
        Transformations.distinctUntilChanged(UserInfoManager.loginLiveData).observe(this, {
            ThreadUtils.runOnUiThread {
                LogUtils.i("sendToFlutter", "UpdateLoginInfo")
                channelHost.channel.registerHandler(N2FChannelMethod.UpdateLoginInfo, resultCallback = {})
            }
        })
        // 接收IM 消息
        ImMessageService.subscribeResult(this, 30) { (_, content) ->
            safeRun {
                // Null and empty content are both dropped, so Flutter only receives non-empty
                // account state.
                val state = content ?: ""
                if (state.isEmpty()) return@safeRun
                ThreadUtils.runOnUiThread {
                    channelHost.channel.registerHandler(N2FChannelMethod.UpdateAccountState, state, resultCallback = {})
                }
            }
        }
        ImMessageService.subscribeResult(this, 31) { (_, content) ->
            safeRun {
                val info = content ?: ""
                // Same filtering as above, and the value is forwarded under UpdateAccountInfo.
                if (info.isEmpty()) return@safeRun
                ThreadUtils.runOnUiThread {
                    channelHost.channel.registerHandler(N2FChannelMethod.UpdateAccountInfo, info, resultCallback = {})
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        channelHost.destroy()
    }

    companion object {
        fun launch(
            context: Context,
            route: FlutterRoute,
            url: String,
        ) {
            // Any failure in parsing or starting the activity is swallowed, so a bad url opens
            // nothing and reports nothing.
            try {
                val parse = Uri.parse(url)
                // Scheme and authority are dropped while the encoding is kept: a url with path
                // /app/setting and query id=3 becomes /app/setting?id=3.
                val pathAndQuery =
                    Uri.Builder()
                        .encodedPath(parse.encodedPath)
                        .encodedQuery(parse.encodedQuery).build()
                LogUtils.i("newUri", pathAndQuery.toString())
                val intent = Intent(context, BaseFlutterActivity::class.java)
                intent.putExtra("route", pathAndQuery.toString())
                context.startActivity(intent)
            } catch (_: Exception) {
            }
        }
    }
}
