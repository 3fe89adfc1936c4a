package app.core.util

/**
 * Converts a LongArray to a List<Long>
 */
fun toLongList(array: LongArray): List<Long> {
    // Returns a new list, so later writes to the array do not show up in it.
    return array.toList()
}
