/*
 * Bundles formatting settings with defaults; maxBodySize defaults to 1,048,576 and the delimiter
 * to one space.
 */
package net.jalvovia.logging

class LogFormat(
    val headerModifiers: List<HttpHeader> = emptyList(),
    val components: List<LogComponent> = LogComponent.defaultComponents,
    val flags: LogFlags = LogFlags.EMPTY,
    val maxBodySize: Long = 1024 * 1024,
    val delimiter: String = " ",
)
