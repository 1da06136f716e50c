/*
 * Allocates fixed-size heap byte buffers and copies out their leading bytes.
 */
package proxyutil

import java.nio.ByteBuffer

object ByteBufferUtil {

    @JvmStatic
    fun allocateBuffer(): ByteBuffer {
        return ByteBuffer.allocate(16384)
    }

    /**
     * Reads the backing array directly and ignores the buffer's position, so limit counts from
     * index 0.
     */
    fun readBytes(byteBuffer: ByteBuffer, limit: Int): ByteArray {
        return if (byteBuffer.array().isNotEmpty()) {
            // bytes 0 until limit are copied
            byteBuffer.array().copyOfRange(0, limit)
        } else {
            byteArrayOf()
        }
    }

}
