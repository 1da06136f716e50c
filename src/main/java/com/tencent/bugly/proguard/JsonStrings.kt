/*
 * Reads string values out of org.json objects without failing on a null object.
 */
package com.tencent.bugly.proguard

import org.json.JSONObject

/** JSONObject 字符串字段读取工具。 */
object JsonStrings {

    /** `jsonObject.optString(key)`，jsonObject 为 null 时回退到空串。 */
    @JvmStatic
    fun optJsonString(jsonObject: JSONObject?, key: String): String {
        return if (jsonObject != null) {
            // Per org.json, optString gives an empty string when the key is absent.
            jsonObject.optString(key)
        } else {
            ""
        }
    }
}
