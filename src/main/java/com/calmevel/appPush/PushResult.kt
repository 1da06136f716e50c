package com.calmevel.appPush

/**
 * One vendor's push token; platform (the vendor's value) keys the cached tokens.
 */
data class PushResult(val type: PushType, val token: String) {
    val platform: String
        get() = type.value
}
