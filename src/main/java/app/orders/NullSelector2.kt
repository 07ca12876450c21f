/*
 * Ignores its argument and always returns null.
 */
package app.orders

object NullSelector2 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {


        return null
    }
}
