package app.websocket.compress

import okio.Buffer
import okio.DeflaterSink
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import java.io.Closeable
import java.util.zip.Deflater

/** The empty stored block a sync flush ends with; its last four bytes are stripped. */
private val TAIL_BYTES = "000000ffff".decodeHex()

/** Compression using the deflate algorithm. */
class MessageDeflater(private val noContextTakeover: Boolean) : Closeable {
    private val deflatedBuffer = Buffer()
    /**
     * true selects raw deflate, with no zlib header or checksum, matching Inflater(true) in
     * MessageInflater.
     */
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)

    private val deflaterSink = DeflaterSink(deflatedBuffer, deflater)

    /** Replaces the contents of [buffer] with its compressed form. */
    fun deflate(buffer: Buffer) {
        require(deflatedBuffer.size == 0L)

        // The peer's inflater must also reset for each message, or it decodes against history this
        // side has dropped.
        if (noContextTakeover) {
            // Compress each message without context from earlier messages.
            deflater.reset()
        }

        val messageBytes = buffer.size
        deflaterSink.write(buffer, messageBytes)
        deflaterSink.flush()

        // Strip four bytes from the tail.
        if (deflatedBuffer.endsWithTail(TAIL_BYTES)) {
            val newSize = deflatedBuffer.size - 4

            deflatedBuffer.readAndWriteUnsafe().use { cursor ->
                cursor.resizeBuffer(newSize)
            }
        }
        // Otherwise append a single zero byte.
        else {
            deflatedBuffer.writeByte(0x00)
        }

        // Handing deflatedBuffer's contents to buffer is what lets the entry check pass on the
        // next call.
        buffer.write(deflatedBuffer, deflatedBuffer.size)
    }

    private fun Buffer.endsWithTail(byteString: ByteString): Boolean {
        return rangeEquals(size - byteString.size, byteString)
    }

    override fun close(){
        deflaterSink.close()
    }
}
