package app.io

import java.io.BufferedReader
import java.io.Reader

fun Reader.forEachLine(action: (String) -> Unit): Unit = buffered().use { it.lineSequence().forEach(action) }

/**
 * Returns a sequence of all the lines in this reader.
 *
 * The sequence is constrained to be iterated only once.
 */
fun BufferedReader.lineSequence(): Sequence<String> = LineSequence(this).constrainOnce()

fun Reader.readLines(): List<String> {
    val result = arrayListOf<String>()
    forEachLine { result.add(it) }
    return result
}
