/*
 * Reads a byte as unsigned: -1 gives 255, and 127 stays 127.
 */
package util

object ByteUtils {
    @JvmStatic
    fun unsigned(b: Byte): Int = b.toInt() and 0xFF
}
