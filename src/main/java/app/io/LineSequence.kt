/*
 * Exposes a BufferedReader as a sequence of its lines, reading one line ahead only when asked.
 */
package app.io

import java.io.BufferedReader

class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var nextLine: String? = null

        // Once readLine has returned null, this stops further reads on the reader.
        private var done = false

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val answer = nextLine
            nextLine = null
            return answer!!
        }


        // Repeated calls without next return the same pending line, and next clears it so the
        // following call reads a fresh one.
        override fun hasNext(): Boolean {
            if (nextLine == null && !done) {
                nextLine = reader.readLine()
                if (nextLine == null) {
                    done = true
                }
            }
            return nextLine != null
        }

    }
}
