package helper

import com.alibaba.fastjson.JSON

object SpanHelper {
    /** The launch params as business data: parsed JSON, or the text itself when it is not JSON. */
    fun parse(params: String): Any? = try { JSON.parse(params) } catch (e: Exception) { params }
}
