package com.calmevel.merchant.page

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.login.UserInfoManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.StartRoutes
import stubserver.StubServer
import java.util.concurrent.atomic.AtomicInteger

/** Shared steps of the account screens' tests: a signed-in account on the stand-in server. */
object AccountTestSupport {
    private val http = OkHttpClient()
    private val nextPhone = AtomicInteger((System.nanoTime() % 10_000_000).toInt())
    var token: String = ""
        private set

    /** Starts the stand-in server and signs a new account in through its code login; the app keeps the session. */
    fun signIn(): LoginBean {
        val url = StubServer.start()
        val phone = "139" + String.format("%08d", nextPhone.incrementAndGet())
        post(url + "/api/account/sendVCode", "phone" to phone, "type" to "1")
        val data = post(url + "/api/account/phoneLogin", "phone" to phone, "vcode" to StartRoutes.codeSentTo(phone))
        val bean = Gson().fromJson(data, LoginBean::class.java)
        token = bean.token
        UserInfoManager.updateUserInfo(bean)
        ShadowLooper.idleMainLooper()
        return bean
    }

    /** The data of a server call made as the signed-in account (what the server now holds). */
    fun get(path: String): JsonObject = data(path).asJsonObject

    fun data(path: String): JsonElement =
        envelope(http.newCall(Request.Builder().url(StubServer.url() + path).header("token", token).build()).execute().body!!.string())

    fun post(url: String, vararg form: Pair<String, String?>): JsonElement {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second ?: "") } }.build()
        return envelope(http.newCall(Request.Builder().url(url).header("token", token).post(body).build()).execute().body!!.string())
    }

    private fun envelope(text: String): JsonElement {
        val o = JsonParser.parseString(text).asJsonObject
        if (o["code"].asInt != 0) fail("server refused: $text")
        return o["data"] ?: com.google.gson.JsonNull.INSTANCE
    }

    /** A mainland ID number with a valid check character, born on the given date (yyyyMMdd). */
    fun idNumber(birth: String): String {
        val base = "110105" + birth + "123"
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        return base + "10X98765432"[base.indices.sumOf { (base[it] - '0') * weights[it] } % 11]
    }

    /** Runs the main looper until the condition holds (network replies come back on it). */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Lays the list out tall enough for every row and clicks the row showing this text. */
    fun clickRow(list: RecyclerView, text: String) {
        rows(list)
        for (i in 0 until list.childCount) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick()
                ShadowLooper.idleMainLooper()
                return
            }
        }
        fail("no row showing $text in ${texts(list)}")
    }

    /** The texts of the list's rows, laid out tall enough for every row. */
    fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return texts(list)
    }

    /** The texts of a view tree's TextViews, in order. */
    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** The text of the latest toast (ToastUtils shows its own text view). */
    fun toastText(): String? {
        val toast: Toast = ShadowToast.getLatestToast() ?: return null
        val view = toast.view ?: return ShadowToast.getTextOfLatestToast()
        return view.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: texts(view).firstOrNull()
    }
}
