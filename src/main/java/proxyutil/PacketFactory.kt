/*
 * Builds a Packet from the leading bytes of a raw array.
 */
package proxyutil

import com.game.proxy.tcpip.Packet
import java.net.UnknownHostException
import java.nio.ByteBuffer

abstract class PacketFactory {
    companion object Factory {
        @Throws(UnknownHostException::class)
        fun createPacket(buffer: ByteArray?, limit: Int): Packet? {
            return buffer?.run {
                ByteBuffer.wrap(this).apply { position(0); this.limit(limit) }.run {
                    Packet(this)
                }
            }
        }
    }
}
