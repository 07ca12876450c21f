/*
 * Applies callback to items[index]; an out-of-range index throws from get.
 */
package ui.wishlist.content

class IndexedItemSelectorLambda(val items: List<Any?>, val callback: (Any?) -> Any?) : (Int) -> Any? {

    override fun invoke(p0: Int): Any? {
        return callback.invoke(items.get(p0));
    }
}
