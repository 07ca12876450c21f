/*
 * Applies the mapper to the item at an index; out-of-range indices throw.
 */
package app.checkout2

internal class IndexedItemMapper(
    val items: List<Any?>,
    val mapper: Function1<Any?, Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
