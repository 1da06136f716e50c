/*
 * Builds a one-line message for a file error from a file, an optional second file and an optional
 * reason.
 */
@file:JvmName("FileExceptionMessages")

package app.io

import java.io.File

fun formatMessage(file: File, other: File?, reason: String?): String {
    return buildMessage(file, other, reason)
}

/**
 * For example, file a, other b and reason denied give "a -> b: denied", and a null part is left
 * out with its separator.
 */
fun buildMessage(file: File, other: File?, reason: String?): String {
    val sb = StringBuilder(file.toString())
    if (other != null) {
        sb.append(" -> $other")
    }
    if (reason != null) {
        sb.append(": $reason")
    }
    return sb.toString()
}
