/*
 * Inflates raw deflate messages by restoring the sync-flush tail, then reading until the inflater
 * has consumed every byte written.
 */
package app.websocket.compress

import okio.Buffer
import okio.InflaterSource
import java.io.Closeable
import java.util.zip.Inflater

/** Decompression using the inflate algorithm. */
class MessageInflater(val noContextTakeover: Boolean) :Closeable{

    private val compressedBuffer = Buffer()
    private val inflater = Inflater(true)
    private val inflaterSource = InflaterSource(compressedBuffer, inflater)

    /** Decompresses [buffer]. */
    fun inflate(buffer: Buffer) {
        require(compressedBuffer.size == 0L)

        if (noContextTakeover) {
            // Decompress each message without context from earlier messages.
           inflater.reset()
        }

        compressedBuffer.writeAll(buffer)
        // Appends 00 00 ff ff, the empty stored block that ends a sync flush.
        compressedBuffer.writeInt(0xffff)

        // Target is the running input total plus the bytes queued now: bytesRead 100 and 30
        // buffered gives 130.
        val inflatedByteCount = compressedBuffer.size + inflater.bytesRead
        do {
            inflaterSource.readOrInflate(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead< inflatedByteCount)
    }

    override fun close() {
        inflaterSource.close()
    }
}
