/*
 * Maps an index to a value by applying mapper to that item.
 */
package app.explore.ui2

internal class MappedItemFunction(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
