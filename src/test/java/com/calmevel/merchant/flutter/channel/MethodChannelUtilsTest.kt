/*
 * Drives the native handler of main_method_channel without Dart. Each test builds a
 * MainFlutterActivity and feeds a MethodCall into its engine's DartExecutor as Dart would, then
 * reads the answer from a Reply. Calls that make network requests go to the StubServer, which is
 * started once for the class; a test can set the server's route data in StartRoutes beforehand.
 * The last test opens an encrypted request body with the server's RSA key pair to check what it
 * carries.
 */
package com.calmevel.merchant.flutter.channel

import android.util.Base64
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.flutter.activity.MainFlutterActivity
import com.calmevel.merchant.flutter.base.BaseFlutterActivity
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.common.utils.ChannelUtils
import com.calmevel.merchant.network.AppHosts
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StartRoutes
import stubserver.StubServer
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** What Flutter asks of the native side over main_method_channel. */
@RunWith(RobolectricTestRunner::class)
class MethodChannelUtilsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    /**
     * Records whichever callback fires. done turns true on any of the three, which ends the wait
     * in call. error joins code and message with a space, so a handler error with code -1 reads
     * "-1 ..." here.
     */
    private class Reply : MethodChannel.Result {
        var value: Any? = null
        var error: String? = null
        var done = false
        override fun success(result: Any?) { value = result; done = true }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { error = "$errorCode $errorMessage"; done = true }
        override fun notImplemented() { done = true }
    }

    private fun call(method: String, arguments: Any?): Reply {
        val main = Robolectric.buildActivity(MainFlutterActivity::class.java).setup().get()
        val reply = Reply()
        main.channelHost.engine.dartExecutor.callNative("main_method_channel", MethodCall(method, arguments), reply)
        // Waits up to 300 rounds of idling the main looper plus a 10 ms sleep, about three
        // seconds. An answer posted to the main looper only runs when it is idled. On timeout the
        // unfinished Reply is returned, and the test's assertion fails on its null value.
        repeat(300) { if (!reply.done) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        return reply
    }

    @Test
    fun sendRequestRunsDartsRequestAgainstTheApi() {
        // GUIDE is route data shared with the server. Setting openTime here means the 2500 checked
        // below can only come from the server's reply.
        StartRoutes.GUIDE["openTime"] = 2500
        val reply = call("send_request", """{"url":"/api/sdk/guide","httpMethod":2,"contentType":0}""")
        assertEquals(2500, JsonParser.parseString(reply.value as String).asJsonObject["openTime"].asInt)
    }

    @Test
    fun aFailedRequestReachesDartAsAnError() {
        val reply = call("send_request", """{"url":"/api/account/sendVCode","httpMethod":0,"contentType":0,"param":{"phone":"12"}}""")
        // reply.error doubles as the assertion message, so a failure shows the handler's actual
        // code and text.
        assertTrue(reply.error, reply.error!!.startsWith("-1 "))
    }

    @Test
    fun theAppsStateIsHandedToDart() {
        // A session is stored first so that get_login_info has the token t42 to hand back.
        UserInfoManager.updateUserInfo(LoginBean().apply { userId = "42"; token = "t42" })
        assertEquals(AppHosts.api, call("get_api_info", null).value)
        assertEquals("t42", JsonParser.parseString(call("get_login_info", null).value as String).asJsonObject["token"].asString)
        assertEquals(ChannelUtils.getChannel(RuntimeEnvironment.getApplication()), call("get_channel_info", null).value)
        // Accepts either state, since only the shape of the answer is checked here.
        assertTrue(call("get_notification_state", null).value in listOf(0, 1))
        assertTrue((call("get_app_version", null).value as String).matches(Regex("v.+-709")))
    }

    @Test
    fun dartsRoutesGoThroughTheRouter() {
        val main = Robolectric.buildActivity(MainFlutterActivity::class.java).setup().get()
        // This Reply is thrown away. Only the activity the router starts is checked, and it must
        // be BaseFlutterActivity.
        main.channelHost.engine.dartExecutor.callNative("main_method_channel", MethodCall("go_route", "qugame://game.com/app/setting"), Reply())
        assertEquals(BaseFlutterActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // go_back is expected to finish the hosting activity.
        main.channelHost.engine.dartExecutor.callNative("main_method_channel", MethodCall("go_back", null), Reply())
        assertTrue(main.isFinishing)
    }

    @Test
    fun anEncryptedBodyOpensWithTheServersKey() {
        // toEncryptBody yields JSON with two fields: ak, the wrapped key, and data, the encrypted
        // payload. Both are Base64 text.
        val body = RequestData(false, "/api/ybzs/order", JsonObject().apply { addProperty("id", 5) }, 0, 0).toEncryptBody()
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, StubServer.KEYS.private) }
        // ak opens with the server's private RSA key, giving the AES key as text.
        val key = String(rsa.doFinal(Base64.decode(body["ak"].asString, Base64.DEFAULT)))
        // copyOf(16) fits the key text's bytes to the 16 bytes AES-128 needs. For example, a
        // 10-byte key gets six zero bytes appended, and a 20-byte key loses its last four.
        val aes = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray().copyOf(16), "AES")) }
        val plain = JsonParser.parseString(String(aes.doFinal(Base64.decode(body["data"].asString, Base64.DEFAULT)))).asJsonObject
        // param holds JSON as a string rather than as an object, so it is parsed a second time to
        // reach id.
        assertEquals(5, JsonParser.parseString(plain["param"].asString).asJsonObject["id"].asInt)
    }
}
