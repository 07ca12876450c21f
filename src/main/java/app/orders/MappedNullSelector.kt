/*
 * Maps an index to the selector's result for that list item.
 */
package app.orders

class MappedNullSelector<T>(private val items: List<T>, private val selector: (T?) -> Any?) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return selector(items[index])
    }
}
