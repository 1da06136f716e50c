@file:JvmName("e_2")

package kotlin.jvm.internal

/** Copies the elements of [collection] into a new array that holds exactly them. */
fun a(collection: Collection<*>): Array<out Any?> {
    val size = collection.size
    // Empty collections share the single empty array a rather than allocating.
    if (size == 0) {
        return a
    }
    val it = collection.iterator()
    // Size can disagree with iteration; an iterator with nothing left also yields a.
    if (!it.hasNext()) {
        return a
    }

    var result = arrayOfNulls<Any?>(size)
    var resultSize = 0
    while (true) {
        result[resultSize++] = it.next()
        if (resultSize >= result.size) {
            if (!it.hasNext()) {
                return result
            }

            // The collection yielded more elements than its size reported: grow by half.
            var newSize = resultSize * 3 + 1 ushr 1
            // Example: resultSize 10 gives 31 ushr 1 = 15. Once growth stops exceeding resultSize,
            // it is capped at Int.MAX_VALUE - 2.
            if (newSize <= resultSize) {
                if (resultSize >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // Fewer elements than size were read; trim to those actually copied.
            return result.copyOf(resultSize)
        }
    }
}

/**
 * Copies the elements of [collection] into [array] when they fit, else into a new array of
 * the same component type; a null is written after the last element when [array] has room left.
 */
fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) array else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var resultSize = 0
    while (true) {
        result[resultSize++] = it.next()
        if (resultSize >= result.size) {
            if (!it.hasNext()) {
                return result
            }

            var newSize = resultSize * 3 + 1 ushr 1
            if (newSize <= resultSize) {
                if (resultSize >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            if (result === array) {
                // Null after the last element marks where the copied elements end.
                array[resultSize] = null
                return array
            } else {
                return result.copyOf(resultSize)
            }
        }
    }
}

@JvmField
val a: Array<Any?> = arrayOf<Any?>()
