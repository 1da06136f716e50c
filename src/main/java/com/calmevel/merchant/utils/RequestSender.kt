package com.calmevel.merchant.utils

import com.vallario.network.NetworkLibrary
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Fires a request the server asked for: POST with the JSON body, or GET without one.
 */
object RequestSender {
    fun sendJsonRequest(url: String?, json: String?) {
        val builder = Request.Builder().url(url ?: return)
        if (json != null) builder.post(json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        NetworkLibrary.getOkhttpClient().newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
