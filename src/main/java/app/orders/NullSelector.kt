/*
 * A function that ignores its argument and always returns null.
 */
package app.orders

object NullSelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
