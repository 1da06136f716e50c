package crypto

import java.security.MessageDigest

/**
 * A request key from its parts: the MD5 (hex) of the parts joined in order.
 */
object KeyBuilder {
    @JvmStatic
    fun build(vararg parts: String?): String =
        MessageDigest.getInstance("MD5").digest(parts.joinToString("") { it ?: "" }.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
