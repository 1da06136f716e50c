/*
 * Holds one request as a URL, JSON params, a method index and a content type; getHttpMethod
 * resolves the verb, toEncryptBody builds the body and toQueryMap flattens params into strings.
 */
package com.calmevel.merchant.flutter.channel

import androidx.annotation.Keep
import crypto.Encryptor
import crypto.RsaCipher
import com.blankj.utilcode.util.LogUtils
import com.calmevel.merchant.flutter.encipher.NativeLib
import com.calmevel.merchant.login.UserInfoManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.vallario.expand.toJson
import random.RandomKeys

/**********************************************************************
 * 功能描述：全局请求通道实体
 **********************************************************************/
@Keep
data class RequestData(
    val isShowToast: Boolean?,
    val url: String,
    val param: JsonObject?,
    private val httpMethod: Int,
    val contentType: Int
) {
    fun getHttpMethod(): HttpMethod {
        // httpMethod is matched against HttpMethod ordinals, so reordering that enum changes which
        // verb each number means; an index below zero or past the last constant falls back to
        // POST.
        return HttpMethod.values().firstOrNull { it.ordinal == httpMethod } ?: HttpMethod.POST
    }

    fun toEncryptBody(): JsonObject {
        // Only URLs containing this substring get the envelope: param is serialized with a
        // timestamp and encrypted by Encryptor, keyed with a fresh RandomKeys value; that value is
        // then passed through RsaCipher with NativeLib's public key and sent as ak next to data.
        if (url.contains("ybzs")) {
            val paramStr = Gson().toJson(param)
            val iv = RandomKeys.generate(16)
            val data = Encryptor(iv!!).encrypt(
                JsonObject().apply {
                    this.addProperty("param", paramStr)
                    this.addProperty("timestamp", System.currentTimeMillis())
                }.toString()
            )
            return JsonObject().apply {
                this.addProperty(
                    "ak",
                    RsaCipher.encrypt(iv!!, NativeLib().getPublicKey())
                )
                this.addProperty("data", data)
            }.apply {
                // When a cached login flag exists, the unencrypted param is also sent alongside ak
                // and data.
                if (UserInfoManager.hasCachedLoginFlag()) {
                    this.addProperty("param", param.toJson())
                }
            }
        } else {
            return param ?: JsonObject()
        }
    }

    // 将 param 转换为查询参数 Map
    fun toQueryMap(): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        LogUtils.d("okhttp", param)
        // Primitives are unquoted via asString, and anything else keeps its JSON text:
        // {"a":1,"b":[2]} gives a="1" and b="[2]".
        param?.keySet()?.map { key ->
            param.get(key)?.let { element ->
                if (element is JsonPrimitive) {
                    map[key] = element.asString
                } else {
                    map[key] = element.toString()
                }
            }
        }
        LogUtils.d("okhttp", map)
        return map
    }
}
