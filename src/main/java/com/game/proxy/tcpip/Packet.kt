package com.game.proxy.tcpip

import java.nio.ByteBuffer

/**
 * One IP packet read from the TUN device.
 */
class Packet(val backingBuffer: ByteBuffer) {
    private val header = ProtocolHeader(backingBuffer)

    fun isTCP(): Boolean = header.isTCP()

    fun isUDP(): Boolean = header.isUDP()
}
