package com.calmevel.merchant.login

import com.calmevel.common.utils.DeviceInfoUtils
import com.calmevel.merchant.application.MainApplication
import com.calmevel.merchant.bean.LoginBean
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import stubserver.StartRoutes
import stubserver.StubServer
import java.util.concurrent.atomic.AtomicInteger

/** Shared steps of the login tests: consent, new phone numbers and a code login on the stand-in server. */
object LoginTestSupport {
    private val http = OkHttpClient()
    private val next = AtomicInteger((System.nanoTime() % 10_000_000).toInt())

    /** A phone number no other test has used. */
    fun newPhone(): String = "136" + String.format("%08d", next.incrementAndGet() % 100_000_000)

    /** Agrees to the privacy policy the way the consent dialog does. */
    fun agree() {
        DeviceInfoUtils.agreePrivacy()
        MainApplication.initAfterPrivacyAgreed()
    }

    /** What the server's code login answers for a new phone (as an SMS code would be typed). */
    fun serverLogin(): LoginBean {
        val phone = newPhone()
        post("/api/account/sendVCode", "phone" to phone, "type" to "0")
        return Gson().fromJson(post("/api/account/phoneLogin", "phone" to phone, "vcode" to StartRoutes.codeSentTo(phone)), LoginBean::class.java)
    }

    private fun post(path: String, vararg form: Pair<String, String>): String {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val text = http.newCall(Request.Builder().url(StubServer.start() + path).post(body).build()).execute().body!!.string()
        return JsonParser.parseString(text).asJsonObject["data"].toString()
    }

    /** Runs the main looper until the condition holds (network replies come back on it). */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
