/*
 * Caps the bytes reaching a Buffer: each write copies at most the remaining allowance and skips
 * the rest, so every write still consumes its source.
 */
package net.jalvovia.logging

import okio.Buffer
import okio.Sink
import okio.Timeout

class ByteLimitSink(
    private val sink: Buffer,
    private var remainingBytes: Long,
) : Sink {

    init {
        require(remainingBytes > 0) { "limit has to be grater than 0" }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (remainingBytes <= 0) {
            source.skip(byteCount)
            return
        }
        // With 6 bytes left, a 10-byte write copies 6 and skips 4; later writes skip everything.
        val bytesWritten = minOf(remainingBytes, byteCount)
        sink.write(source, bytesWritten)
        source.skip(byteCount - bytesWritten)
        remainingBytes -= bytesWritten
    }

    override fun close() {
        sink.close()
    }

    override fun flush() {
        sink.flush()
    }

    override fun timeout(): Timeout = Timeout.NONE
}
