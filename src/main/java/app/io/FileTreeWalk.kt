package app.io

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

/**
 * This class is intended to implement different file walk methods.
 * It allows to iterate through all files inside a directory.
 * @see walk
 *
 * It can be iterated with `for` loop or with [forEach] extension.
 *
 * @param start The directory which is being walked
 * @param direction Walk direction
 * @param onEnter Called for every directory before its files are iterated.
 *  Return value `true` indicates that this directory should be iterated,
 *  `false` otherwise.
 * @param onLeave Called for every directory after all its files are iterated
 * @param onFail Called when a error occurs. `fail(File f, IOException e)` is called if access to a file or directory
 *  fails, e.g. due to lack of permissions.
 * @param maxDepth The max depth of recursion. [start] has zero depth
 * and its children have the depth of `1`.
 */
class FileTreeWalk private constructor(
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: ((File) -> Boolean)?,
    private val onLeave: ((File) -> Boolean)?,
    private val onFail: ((File, IOException) -> Unit)?,
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null)

    /**
     * A [File] tree node with [File] access methods.
     */
    private abstract class FileNode(val file: File) {
        /**
         * Returns next [File] for this node.
         */
        abstract fun nextFile(): File?
    }

    /**
     * A [FileNode] for a directory.
     *
     * @param rootDir a directory which files are being iterated.
     */
    private abstract class DirectoryNode(rootDir: File) : FileNode(rootDir)

    private fun directoryNode(rootDir: File): DirectoryNode {
        return when (direction) {
            FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(rootDir)
            FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryNode(rootDir)
        }
    }

    override fun iterator(): Iterator<File> {
        return WalkIterator()
    }

    /**
     * Internal iterator that does all the work, and keeps all the iterator state.
     *
     * In order to implement walking algorithm, this iterator keeps a stack of [FileNode] objects.
     */
    private inner class WalkIterator : AbstractIterator<File>() {

        /**
         * Stack keeps a current path from the start directory to the current file.
         */
        val state = ArrayDeque<FileNode>()

        init {
            // Push the start node, or finish at once if start is neither a directory nor a file
            if (start.isDirectory) {
                state.push(directoryNode(start))
            } else if (start.isFile) {
                state.push(SingleFileNode(start))
            } else {
                done()
            }
        }

        override fun computeNext() {
            val next = gotoNext()
            if (next != null) {
                setNext(next)
            } else {
                done()
            }
        }

        /**
         * Go down to the leftmost unvisited leaf of the tree,
         * adding all directories met along the way to [state], and return this leaf.
         *
         * If all the files are visited, return null.
         */
        private fun gotoNext(): File? {
            while (true) {
                if (state.isEmpty()) return null
                val topNode = state.peek()
                val file = topNode!!.nextFile()

                if (file == null) {
                    state.pop()
                    // continue loop
                } else if (file == topNode.file) {
                    return file
                } else if (file.isDirectory && state.size < maxDepth) {
                    state.push(directoryNode(file))
                } else {
                    return file
                }
            }
        }

    }

    /**
     * [FileNode] implementation for a single file.
     * It contains only a single [file] that is being iterated.
     *
     * @param rootFile a single file being iterated.
     */
    private inner class SingleFileNode(rootFile: File) : FileNode(rootFile) {
        var visited = false

        override fun nextFile(): File? {
            if (visited) return null
            visited = true
            return file
        }
    }

    /**
     * [FileNode] implementation for directory, which is visiting files inside the directory
     * from top to bottom.
     *
     * @param rootDir a directory being iterated over.
     */
    private inner class TopDownDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {

        var visitedRoot = false
        var children: Array<File>? = null
        var i = 0

        /**
         * Go through each child of a directory, call [onEnter] callback on a directory,
         * and [onLeave] callback after all children are ended.
         */
        override fun nextFile(): File? {
            if (!visitedRoot) {
                // First visit for a topDown directory: call "onEnter" callback.
                val onEnter = onEnter
                if (onEnter != null && !onEnter(file))
                    return null
                visitedRoot = true
                return file
            }

            // After onEnter and root returned, iterate over the children
            while (true) {
                val arr = children
                if (arr != null && i >= arr.size)
                    break         // All done with this directory
                if (children == null) {
                    children = file.listFiles()
                    if (children == null) {
                        // we should report fail on directories, which return null as children list
                        onFail?.invoke(file, AccessDeniedException(file, reason = "Cannot list files in a directory"))
                    }
                    if (children.isNullOrEmpty())
                        break         // Skip empty or unreadable directory
                }

                return children!![i++]
            }

            // All children are done, so this directory is finished
            onLeave?.invoke(file)

            return null
        }
    }

    /**
     * [FileNode] implementation for directory,
     * which is visiting files inside the directory from bottom to top.
     *
     * @param rootDir a directory being iterated over.
     */
    private inner class BottomUpDirectoryNode(rootDir: File) : DirectoryNode(rootDir) {

        var rootVisited = false

        var rootIndex = 0

        var rootFiles: Array<File>? = null

        override fun nextFile(): File? {
            var rootFiles = rootFiles
            if (rootFiles == null) {
                var enterResult = true
                onEnter?.also { enterResult = it(file) }
                if (!enterResult) {
                    // onEnter() returned false
                    return null
                }
                rootFiles = file.listFiles()
                if (rootFiles == null) {
                    onFail?.invoke(file, AccessDeniedException(file, reason = "Cannot list files in a directory"))
                    rootFiles = emptyArray()
                }
                this.rootFiles = rootFiles
            }
            if (rootIndex < rootFiles.size) {
                return rootFiles[rootIndex++]
            }
            if (!rootVisited) {
                rootVisited = true
                return file
            }
            onLeave?.invoke(file)
            return null
        }
    }
}
