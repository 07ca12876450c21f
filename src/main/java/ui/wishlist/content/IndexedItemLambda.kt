/*
 * Maps an index to the callback's result for the list item at that index.
 */
package ui.wishlist.content

private class IndexedItemLambda(val items: List<Any?>, val callback: (Any?) -> Any?) :
        Function1<Int, Any?> {

    override fun invoke(
        p1: Int
    ): Any? {
        return callback.invoke(items.get(p1))
    }
}
