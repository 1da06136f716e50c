/*
 * Gson wrappers that parse JSON strings into objects or lists and serialize objects, printing and
 * swallowing any exception.
 */
package com.vallario.expand

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

fun <T> String?.fromJson(clazz: Class<T>): T? {
    return try {
        Gson().fromJson(this, clazz)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

inline fun <reified T> String?.fromJsonList(): MutableList<T?> {
    return try {
        // Reified T lets the anonymous TypeToken capture the element type at the call site; if
        // parsing fails, an empty list is returned.
        val type = object : TypeToken<MutableList<T?>>() {}.type
        Gson().fromJson(this, type)
    } catch (e: Exception) {
        e.printStackTrace()
        mutableListOf()
    }
}

/**
 * @Desc  对象转json
 * @param escape  esc转义
 */
fun Any?.toJson(escape: Boolean = true): String {
    return try {
        // With escape false, Gson's HTML escaping is disabled, so characters like < and = stay
        // literal instead of becoming unicode escapes; any failure yields an empty string.
        if (escape) Gson().toJson(this) else GsonBuilder().disableHtmlEscaping().create().toJson(this)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
