/*
 * Reads the byte at absolute index 9 of a packet buffer as a transport protocol number, then
 * answers whether that number is TCP or UDP.
 */
package com.game.proxy.tcpip

import util.ByteUtils
import java.nio.ByteBuffer

class ProtocolHeader(buffer: ByteBuffer?) {
    var protocol: TransportProtocol? = null
        get

    lateinit var tempBuffer: ByteBuffer

    init {
        // A null buffer, or a backing array of 8 bytes or fewer, leaves protocol null, so both
        // checks return false.
        if (buffer != null && buffer.array().size > 8) {
            tempBuffer = buffer
            val outP = ByteArray(1)
            // offset 9
            outP[0] = tempBuffer.get(9);
            protocol = TransportProtocol.numberToEnum(ByteUtils.unsigned(outP[0]))
        }
    }

    fun isTCP():Boolean {
        return protocol != null && protocol == TransportProtocol.TCP
    }

    fun isUDP(): Boolean {
        return protocol != null && protocol == TransportProtocol.UDP
    }
}
