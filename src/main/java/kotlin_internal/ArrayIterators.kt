package kotlin_internal

internal object ArrayIterators {
    /**
     * Reads the array itself, so writes made to it during iteration are seen.
     */
    fun <T> iterator(array: Array<T>): Iterator<T> {
        return ArrayIterator(array)
    }
}
