package net.jalvovia.logging

import bd.u0_2
import bd.x0_2

class ByteLimitSink(
    private val sink: bd.c_2,
    private var remainingBytes: Long,
) : u0_2 {

    init {
        require(remainingBytes > 0) { "limit has to be grater than 0" }
    }

    override fun G(source: bd.c_2, byteCount: Long) {
        if (remainingBytes <= 0) return
        val bytesWritten = minOf(remainingBytes, byteCount)
        sink.G(source, bytesWritten)
        remainingBytes -= bytesWritten
    }

    override fun close() {
        sink.close()
    }

    override fun flush() {
        sink.flush()
    }

    override fun timeout(): x0_2 = x0_2.e
}
