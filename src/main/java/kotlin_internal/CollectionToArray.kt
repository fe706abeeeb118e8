package kotlin_internal

internal object CollectionToArray {
    private val EMPTY_ARRAY = arrayOf<Any?>()

    /**
     * Copies by iterating instead of trusting size, so a collection that changes during the copy
     * still yields exactly the elements seen.
     */
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val iterator = collection.iterator()

        // The reported size can be stale: non-zero while the iterator is already empty.
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        }

        var result: Array<Any?> = arrayOfNulls<Any>(size)
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                // The collection grew while copying: enlarge by about half, capped near Int.MAX_VALUE
                var newSize = (index * 3 + 1) ushr 1
                // This holds only when index * 3 + 1 overflows. For example, index 10 gives (31
                // ushr 1) = 15. On overflow the size jumps to the cap, or fails if already there.
                if (newSize <= index) {
                    if (index >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // The collection shrank, so trim to the elements actually read.
                return result.copyOf(index)
            }
        }
    }

    /**
     * Fills the given array when it is large enough and marks the end with null. Otherwise it
     * returns a new array.
     */
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // Empty input leaves a null at slot 0 to mark the end.
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }
        val iterator = collection.iterator()

        if (!iterator.hasNext()) {
            if (array.size > 0) {
                array[0] = null
            }
            return array
        }

        // A new array of the same component type is created when the given one is too small
        @Suppress("UNCHECKED_CAST")
        var result: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                // The collection grew while copying: enlarge by about half, capped near Int.MAX_VALUE
                var newSize = (index * 3 + 1) ushr 1
                if (newSize <= index) {
                    if (index >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // The given array had room, so a null just after the last element marks the end.
                if (result === array) {
                    array[index] = null
                    return array
                }
                return result.copyOf(index)
            }
        }
    }
}
