/*
 * Default route handler: it acts on the Uri's path and returns true for any non-empty path,
 * matched or not, which stops RouterManage's dispatch loop here. The request paths send an OkHttp
 * call whose response callback later decides whether the caller's callback runs. /multyRoute
 * chains two routes. The other paths start activities, launch apps, show toasts, close the top
 * activity or copy text.
 */
package com.calmevel.router.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.router.RouterManage
import com.vallario.expand.safeGet
import com.vallario.network.NetworkLibrary
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import routing.IRouter

@Keep
class ImRouter : IRouter {

    override fun executeRouter(context: Context, uri: Uri?, callback: (() -> Unit)?): Boolean {

        // Returning false lets RouterManage try the next router or show its unsupported toast.
        if (uri == null || TextUtils.isEmpty(uri.path)) return false

        when (uri.path) {
            "/requestget" -> {
                NetworkLibrary.getOkhttpClient().newCall(
                    Request.Builder().url(uri.getQueryParameter("url").orEmpty()).build()
                ).enqueue(GetResponseCallback(context, callback))
            }
            "/requestpost" -> {
                val url = uri.getQueryParameter("url").orEmpty()
                val body = uri.getQueryParameter("body")

                // The body is sent as UTF-8 text labelled text/x-markdown.
                val toMediaTypeOrNull = "text/x-markdown; charset=utf-8".toMediaTypeOrNull()
                val okhttpClient = NetworkLibrary.getOkhttpClient()
                val requestBody =
                    if (body != null) body.toRequestBody(toMediaTypeOrNull) else null

                // Without a body query parameter no request is built and nothing is sent, yet the
                // path still counts as handled.
                val request = if (requestBody != null)
                    Request.Builder().url(url).post(requestBody)
                        .build() else null

                if (request != null) {
                    okhttpClient.newCall(request)
                        .enqueue(PostResponseCallback(context, callback))
                }
            }
            "/multyRoute" -> {
                val preUri = uri.getQueryParameter("pre")
                val nextUri = uri.getQueryParameter("next")
                RouterManage.executeRouter(context, preUri) {
                    RouterManage.executeRouter(context, nextUri)
                }
            }

            "/web", "/action/native/browser" -> {
                val url = uri.getQueryParameter("url")
                // Opened in whichever app handles ACTION_VIEW; an exception from startActivity
                // propagates to RouterManage.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }

            "/launchOtherApp" -> {
                val packageName = uri.getQueryParameter("packageName")
                val name = uri.getQueryParameter("appName")
                // A missing package or app name ends the route quietly but still counts as
                // handled.
                if (TextUtils.isEmpty(packageName)) return true
                if (TextUtils.isEmpty(name)) return true
                if (AppUtils.isAppInstalled(packageName)) {
                    AppUtils.launchApp(packageName)
                } else {
                    ToastUtils.showShort("请先安装最新版的$name")
                }
            }
            "/customRoute" -> {
                val activity = uri.getQueryParameter("activity")
                val params = uri.getQueryParameter("params")
                // The activity is named by its fully qualified class name; an unknown name throws,
                // and RouterManage's dispatch loop catches and logs it.
                val intent = Intent(context, Class.forName(activity ?: ""))

                // params holds key#type#value entries joined by "|", with the type matched
                // case-insensitively. For example, "id#int#5|vip#boolean#true" puts Int 5 and
                // Boolean true, since toBoolean is true only for "true" in any case. Unknown types
                // are skipped, and int and boolean fall back to 0 and false when the value is
                // missing.
                params?.split("|")?.forEach { obj ->
                    val split = obj.split("#")
                    val key = split.safeGet(0)
                    val type = split.safeGet(1)?.lowercase()
                    val value = split.safeGet(2)
                    when (type) {
                        "string" -> intent.putExtra(key, value)
                        "byte" -> intent.putExtra(key, value?.toByte())
                        "double" -> intent.putExtra(key, value?.toDouble())
                        "float" -> intent.putExtra(key, value?.toFloat())
                        "int" -> intent.putExtra(key, value?.toInt() ?: 0)
                        "long" -> intent.putExtra(key, value?.toLong())
                        "boolean" -> intent.putExtra(key, value?.toBoolean() ?: false)
                        else -> {}
                    }
                }
                context.startActivity(intent)

            }
            "/toast" -> {
                val desc = uri.getQueryParameter("desc")
                if (!TextUtils.isEmpty(desc)) {
                    ToastUtils.showShort(desc)
                }
            }
            "/close" -> {
                // Finishes whichever activity is on top, which need not be the one behind context.
                ActivityUtils.getTopActivity()?.finish()
            }
            "/market" -> {
                // Opens this app's own store listing; NEW_TASK lets a non-activity Context start
                // it.
                val uriMarket = Uri.parse("market://details?id=${AppUtils.getAppPackageName()}")
                val intent = Intent(Intent.ACTION_VIEW, uriMarket).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            "/openScheme" -> {
                // The scheme parameter holds a whole URI, handed to any app that handles
                // ACTION_VIEW for it.
                val schemeUrl = uri.getQueryParameter("scheme")
                if (!TextUtils.isEmpty(schemeUrl)) {
                    val intent = Intent(Intent.ACTION_VIEW);
                    intent.data = Uri.parse(schemeUrl);
                    context.startActivity(intent);
                }

            }

            "/clipboard" -> {
                val text = uri.getQueryParameter("text")
                if (!TextUtils.isEmpty(text)) {
                    ClipboardUtils.copyText(text)
                    ToastUtils.showShort("复制成功")
                }
            }
        }
        // Reached for every non-empty path, so an unknown path does nothing but still ends the
        // dispatch.
        return true
    }
}
