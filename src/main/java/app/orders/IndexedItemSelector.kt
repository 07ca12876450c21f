/*
 * Maps a list index to the transformed item; an index outside the list throws.
 */
package app.orders

class IndexedItemSelector(val items: List<Any?>, val transform: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = this.items[index]
        return this.transform(item)
    }
}
