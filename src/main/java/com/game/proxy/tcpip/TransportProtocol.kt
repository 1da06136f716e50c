package com.game.proxy.tcpip

/**
 * The IPv4 protocol numbers the proxy handles.
 */
enum class TransportProtocol(val number: Int) {
    TCP(6),
    UDP(17);

    companion object {
        fun numberToEnum(number: Int): TransportProtocol? = values().firstOrNull { it.number == number }
    }
}
