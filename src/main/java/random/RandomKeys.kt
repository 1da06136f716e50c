/*
 * Each character is drawn independently from 62 letters and digits; a length of 0 or less gives an
 * empty string.
 */
package random

import java.security.SecureRandom

/**
 * Random keys of letters and digits.
 */
object RandomKeys {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    @JvmStatic
    fun generate(length: Int): String? = (1..length).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
}
