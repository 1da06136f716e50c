/*
 * Holds one header name and value with value equality: both fields must match exactly, case
 * included, and the hash combines them so equal headers hash alike.
 */
package net.jalvovia.logging

class HttpHeader(
    val name: String,
    val value: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpHeader) return false
        if (name != other.name) return false
        if (value != other.value) return false
        return true
    }
    override fun hashCode(): Int {
        return 31 * name.hashCode() + value.hashCode()
    }
    override fun toString(): String {
        return "Header(name=$name, value=$value)"
    }
}
