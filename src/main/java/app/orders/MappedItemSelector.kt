/*
 * Looks up a list item by index and returns the selector's result.
 */
package app.orders

class MappedItemSelector<T, R>(private val items: List<T>, private val selector: (T) -> R?) :
    (Int) -> R? {
    override fun invoke(index: Int): R? {
        return selector(items[index])
    }
}
