/*
 * Starts a lazy walk of this file's tree, top-down by default.
 */
package app.io

import java.io.File
import kotlin.io.FileWalkDirection

fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): FileTreeWalk {
    return FileTreeWalk(this, direction)
}
