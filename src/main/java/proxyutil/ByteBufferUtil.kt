package proxyutil

import java.nio.ByteBuffer

object ByteBufferUtil {

    @JvmStatic
    fun allocateBuffer(): ByteBuffer {
        return ByteBuffer.allocate(16384)
    }

    fun readBytes(byteBuffer: ByteBuffer, limit: Int): ByteArray {
        return if (byteBuffer.array().isNotEmpty()) {
            // The range is inclusive: bytes 0 through limit are copied
            byteBuffer.array().slice(0..limit).toByteArray()
        } else {
            byteArrayOf()
        }
    }

}
