package com.calmevel.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.calmevel.router.proxy.ProxyActivity
import com.vallario.expand.safetyExecute
import routing.IRouter
import java.net.URLEncoder

@Keep
object RouterManage {

    const val schema = "qugame"
    const val host = "game.com"

    // Router implementations, instantiated reflectively by class name
    private val modelRouter = arrayListOf(
        "com.calmevel.merchant.router.ImRouter",
        "com.calmevel.router.base.ImRouter"
    )

    /**
     * Response code, compared by the response callbacks as the string "1000001"; a response
     * carrying it has a new route in its desc field, which is then executed.
     */
    const val CODE = 1000001

    /**
     * Set by handlerRouter on every dispatch, before any router runs.
     */
    var preRouteOpenTime: Long = 0L

    /**
     * Tries each class name in order, creating a fresh instance by reflection, and stops at the
     * first IRouter whose executeRouter returns true. A class that can't be loaded or that throws
     * is logged and the next one is tried. The base ImRouter returns true for any non-empty path,
     * so the toast shows only when the path is empty or every class fails.
     */
    private fun dispatchModelRouter(context: Context, uri: Uri, callback: (() -> Unit)?) {
        val list = ArrayList<Boolean>()
        for (it in modelRouter) {
            try {
                val response = Class.forName(it).newInstance()
                if (response is IRouter) {
                    val executeRouter = response.executeRouter(context, uri, callback)
                    if (executeRouter) {
                        list.add(executeRouter)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val size = list.size
        if (size <= 0) {
            ToastUtils.showShort("元宝助手暂不支持此服务，请切换至租号王查看")
        }
    }

    @JvmStatic
    fun executeLocalRouter(
        context: Context?,
        host: String?
    ) {
        if (host?.startsWith("/") == true) {
            executeRouter(context, "$schema://${RouterManage.host}$host")
        } else {
            executeRouter(context, "$schema://${RouterManage.host}/$host")
        }
    }

    /**
     * Route entry without a callback: unlike the overload below, it logs the route, honours the
     * proxy flag and catches exceptions thrown during dispatch.
     */
    @JvmStatic
    fun executeRouter(
        context: Context?,
        router: String?,
    ) {

        if (TextUtils.isEmpty(router)) return

        Log.i("Router", "router:$router")

        // If the caller's Context, the top activity and the application are all null, the route is
        // dropped.
        val optContext = context ?: ActivityUtils.getTopActivity() ?: Utils.getApp() ?: return

        val uri = Uri.parse(router)

        // Checked before the scheme, so a proxied route is handed over as the "RouterType"
        // argument whatever its scheme.
        if (uri.getBooleanQueryParameter("isProxyRouter", false)) {
            ProxyActivity.Launcher.start(optContext, "RouterType", router ?: "")
            return
        }

        if (!TextUtils.equals(schema, uri.scheme)) return

        try {
            handlerRouter(optContext, uri, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun executeRouterByProxy(
        context: Context?,
        router: String?,
    ) {
        val finalRouter = if (router?.indexOf("?") == -1) {
            "$router?isProxyRouter=true"
        } else {
            "$router&isProxyRouter=true"
        }
        executeRouter(context, finalRouter)
    }

    /**
     * Used where a caller must know the route ran, as /multyRoute does. It skips logging and the
     * proxy flag, and exceptions from dispatch reach the caller. An empty route, another scheme or
     * no Context means the callback never runs.
     */
    @JvmStatic
    fun executeRouter(
        context: Context?,
        router: String?,
        callback: (() -> Unit)?
    ) {
        if (TextUtils.isEmpty(router)) return

        val optContext = context ?: ActivityUtils.getTopActivity() ?: Utils.getApp() ?: return

        val uri = Uri.parse(router)
        if (!TextUtils.equals(schema, uri.scheme)) return

        handlerRouter(optContext, uri, callback)
    }

    private fun handlerRouter(context: Context, uri: Uri, callback: (() -> Unit)?) {
        preRouteOpenTime = System.currentTimeMillis()

        dispatchModelRouter(context, uri, callback)

        // A request route calls back itself, once its request succeeds.
        if (uri.path != "/requestget" && uri.path != "/requestpost") callback?.invoke()
    }

    /**
     * Encoding the URL keeps its own ? and & from splitting the outer query, so it arrives intact
     * as the appweb route's url parameter; isProxy adds the proxy flag.
     */
    fun openAppWebView(context: Context, url: String, isProxy: Boolean = false) {
        if (isProxy) {
            executeRouterByProxy(context, "qugame://game.com/appweb?url=" + URLEncoder.encode(url))
        } else {
            executeRouter(context, "qugame://game.com/appweb?url=" + URLEncoder.encode(url))
        }
    }


    /**
     * Does nothing when no installed activity resolves the ACTION_VIEW intent.
     */
    fun openSystemWebView(context: Context, url: String) {
        safetyExecute {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }
}
