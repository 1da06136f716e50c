/*
 * Stores named values in one inner map per channel key, and every access is synchronized on the
 * instance.
 */
package proxyutil

import java.nio.channels.SocketChannel
import java.util.HashMap

class ChannelAttributes {

    private val attributes: MutableMap<Any?, MutableMap<String, Any?>> = HashMap()

    @Synchronized
    fun getAttribute(key: Any?, attributeName: String): Any? {
        // Null is returned both when the key has no map and when the name is unset.
        return attributes[key]?.get(attributeName)
    }

    @Synchronized
    fun putAttribute(channel: SocketChannel, attributeName: String, value: Any) {
        // The inner map is created on this channel's first put.
        if (attributes[channel] == null) {
            attributes[channel] = HashMap()
        }
        attributes[channel]!!.put(attributeName, value)
    }
}
