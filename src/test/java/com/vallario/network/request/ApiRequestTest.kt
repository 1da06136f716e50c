/*
 * A local HttpServer stands in for the backend and echoes the requested code in a standard
 * response. NetworkLibrary is pointed at it with a result handler that records each callback into
 * events. request runs a view model's safeApiRequest, with each DSL callback also recording, then
 * drains the main looper until "hide" arrives. That lets each test assert the full callback order.
 * The await forms are checked separately inside runBlocking.
 */
package com.vallario.network.request

import android.os.Looper
import com.calmevel.common.bean.ResponseBean
import com.sun.net.httpserver.HttpServer
import com.vallario.base.viewmodel.BaseViewModel
import com.vallario.network.NetworkLibrary
import com.vallario.network.data.BaseResponseBean
import com.vallario.network.exception.ApiRequestException
import com.vallario.network.expand.getDefaultApiService
import com.vallario.network.expand.safeApiRequest
import com.vallario.network.handler.BaseRequestResultHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET
import retrofit2.http.Query
import java.net.InetSocketAddress

interface DemoApi {
    @GET("api/demo")
    suspend fun demo(@Query("code") code: Int): ResponseBean<String>
}

/** The request rules every screen's view model rests on (NetworkRequestDsl through ApiRequest). */
@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {

    private lateinit var server: HttpServer
    private val events = ArrayList<String>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back from server.address when
        // NetworkLibrary is initialized.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/demo") { exchange ->
            val code = exchange.requestURI.query.substringAfter("code=").toInt()
            val body = "{\"code\":$code,\"desc\":\"desc$code\",\"data\":\"value$code\",\"timestamp\":1}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // In the first two tests the handler's entries come before the DSL's success or failed
        // entries.
        NetworkLibrary.init("http://127.0.0.1:${server.address.port}", resultHandler = object : BaseRequestResultHandler {
            override fun onData(responseBean: BaseResponseBean<*>, showMessage: Boolean) {
                events.add("handler:${responseBean.code}:$showMessage")
            }

            override fun onBusinessException(e: ApiRequestException) {
                events.add("business:${e.code}")
            }

            override fun onException(throwable: Throwable) {
                events.add("exception")
            }
        })
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * showToast defaults to true and is what the handler later receives as showMessage.
     */
    private fun request(viewModel: BaseViewModel, code: Int, showToast: Boolean = true) {
        val api = viewModel.getDefaultApiService(DemoApi::class.java)
        viewModel.safeApiRequest<String> {
            setApi { api.demo(code) }
            setShowToast(showToast)
            onLoading { events.add("loading") }
            onSuccess { events.add("success:$it") }
            onFailed { msg, errCode -> events.add("failed:$msg:$errCode") }
            onHideLoading { events.add("hide") }
        }
        // Polls for up to ten seconds; on timeout it simply returns, and the missing "hide" then
        // fails the test's assertions.
        val end = System.currentTimeMillis() + 10_000
        while (!events.contains("hide") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun successDeliversTheDataBetweenLoadingAndHide() {
        request(BaseViewModel(), 0)
        // Code 0 counts as success: the handler sees it with showMessage true, and onSuccess gets
        // the data field.
        assertEquals(listOf("loading", "handler:0:true", "success:value0", "hide"), events)
    }

    @Test
    fun businessFailureReportsTheMessageAndCode() {
        request(BaseViewModel(), 30003, showToast = false)
        // Code 30003 is a business failure: onBusinessException gets the code, then onFailed gets
        // the desc text and the same code.
        assertEquals(listOf("loading", "handler:30003:false", "business:30003", "failed:desc30003:30003", "hide"), events)
    }

    @Test
    fun unreachableServerFailsWithoutCode() {
        // With the server stopped the call fails in transport, so onFailed gets a null code, and
        // hide still comes last.
        server.stop(0)
        request(BaseViewModel(), 0)
        assertEquals("loading", events.first())
        assertTrue(events.contains("exception"))
        assertTrue(events.any { it.startsWith("failed:") && it.endsWith(":null") })
        assertEquals("hide", events.last())
    }

    @Test
    fun awaitFormsGiveDataOrNull() {
        val api = ApiRequest.getDefaultApiService(DemoApi::class.java)
        var ok: String? = null
        // Starting from "unset" shows that the failed await really assigned null.
        var failed: String? = "unset"
        val done = kotlinx.coroutines.runBlocking {
            ok = ApiRequest.safeApiRequestAwait { api.demo(0) }
            // Code 500 yields null instead of throwing, so the block still returns true.
            failed = ApiRequest.safeApiRequestAwait { api.demo(500) }
            true
        }
        assertTrue(done)
        assertEquals("value0", ok)
        assertNull(failed)
    }
}
