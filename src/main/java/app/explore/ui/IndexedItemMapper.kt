/*
 * Returns the mapper's result for the list item at a numeric index.
 */
package app.explore.ui

internal class IndexedItemMapper(
    val listItems: List<Any?>, //items
    mapper: NullResultFunction
) : (Any?) -> Any? {
    val mapper: (Any?) -> Any? = mapper

    override fun invoke(index: Any?): Any? {
        // A non-numeric index throws ClassCastException.
        return mapper(listItems[(index as kotlin.Number).toInt()])
    }
}
