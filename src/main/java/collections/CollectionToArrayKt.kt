/*
 * Copies a collection's elements into an array, sizing it from the reported size but trusting the
 * iterator for the real count. The first function returns a new object array, or the shared empty
 * array when there are no elements. The second fills the caller's array when it is big enough and
 * otherwise allocates one with the same component type. Both grow the array by about half when
 * more elements arrive than were counted, and trim it when fewer arrive.
 */
package collections

import java.util.Arrays

/**
 * Shared zero-length array returned for empty input, so that case allocates nothing.
 */
private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    } else {
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        } else {
            var result = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                // count is how many elements are stored after this pass; with size 3 and three
                // elements, the third pass fills the array and returns it unchanged.
                val count = index + 1
                result[index] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The collection grew while iterating: enlarge by about half
                    var newSize = (count * 3 + 1).ushr(1)
                    // For example, count 4 grows to (13 ushr 1) = 6; near the Int limit, count * 3
                    // wraps, the result falls to count or below, and the size is capped instead.
                    if (newSize <= count) {
                        // Already at the cap, so there is no larger size left.
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than reported: with size 5 and three elements, a 3-slot copy
                    // is returned.
                    return Arrays.copyOf(result, count)
                }

                index = count
            }
        }
    }
}

/**
 * A null array throws before the collection is touched.
 */
fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) {
        throw NullPointerException()
    }
    val size = collection.size
    if (size == 0) {
        // Writing null to slot 0 marks that the array holds no elements.
        if (array.isNotEmpty()) {
            array[0] = null
        }

        return array
    } else {
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }

            return array
        } else {
            // Reflection keeps the caller's element type when the array is too small.
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var index = 0
            while (true) {
                val count = index + 1
                result[index] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The collection grew while iterating: enlarge by about half
                    var newSize = (count * 3 + 1).ushr(1)
                    if (newSize <= count) {
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Only the caller's own array gets a null terminator; an allocated or grown
                    // array is trimmed to count instead.
                    if (result === array) {
                        // Mark the end of the elements in the caller's array
                        array[count] = null
                        return array
                    }
                    return Arrays.copyOf(result, count)
                }

                index = count
            }
        }
    }
}
