/*
 * Adapts a response with a string code: success means code "0", getCode parses it with null as -1,
 * and the other fields return fixed defaults.
 */
package com.calmevel.track.bean

import androidx.annotation.Keep
import com.vallario.network.data.BaseResponseBean

@Keep
class ResponseBean<T> : BaseResponseBean<T>() {

    private var code: String? = ""

    override fun getBody(): T? = null

    override fun getCode(): Int = (code ?: "-1").toInt()

    override fun getMessage(): String = ""

    override fun isSucceed(): Boolean = code == "0"

    override fun getTimestamp(): Long = 0
}
