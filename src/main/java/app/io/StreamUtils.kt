@file:JvmName("StreamUtils")

package app.io

import java.io.InputStream
import java.io.OutputStream

private const val DEFAULT_BUFFER_SIZE = 1024 * 8

/**
 * Copy stream to stream.
 *
 * @param out The stream to write the data to.
 * @param bufferSize The byte buffer size to use when copying.
 * @return The number of bytes copied.
 *
 * 注意: 此大小为缓冲大小,即每读取bufferSize的大小,就会向out中写入一次
 */
fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}
