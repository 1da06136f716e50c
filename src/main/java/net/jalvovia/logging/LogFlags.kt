/*
 * Copies the given items into its own list; EMPTY holds none.
 */
package net.jalvovia.logging

class LogFlags(
    items: Collection<Any>,
) {
    val items: List<Any> = items.toList()
    companion object {
        val EMPTY = LogFlags(emptyList())
    }
}
