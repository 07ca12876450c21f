/*
 * Wraps an enum's constants array as a read-only, serializable list. Element lookups rely on each
 * constant sitting at its ordinal, so contains and indexOf check one slot instead of scanning.
 */
package app.util2

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        entries.checkIndexElementIndex(index, size)
        return entries[index]
    }

    // Entries are stored by ordinal, so a lookup at the element's ordinal is enough.
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each constant sits only at its ordinal slot, so its first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

}

private fun Array<*>.checkIndexElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}
