package com.game.proxy.service

import com.game.proxy.tcpip.Packet
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Packets read from the TUN device (UDP, local TCP) and buffers waiting to be written back to it.
 */
object PacketQueues {
    private val udp = ConcurrentLinkedQueue<Packet>()
    private val tcp = ConcurrentLinkedQueue<Packet>()
    private val write = ConcurrentLinkedQueue<ByteBuffer>()

    @JvmStatic
    fun udpQueue(): ConcurrentLinkedQueue<Packet> = udp

    @JvmStatic
    fun tcpQueue(): ConcurrentLinkedQueue<Packet> = tcp

    @JvmStatic
    fun writeQueue(): ConcurrentLinkedQueue<ByteBuffer> = write

    fun clear() {
        udp.clear()
        tcp.clear()
        write.clear()
    }
}
