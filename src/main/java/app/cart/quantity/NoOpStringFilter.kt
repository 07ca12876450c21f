/*
 * A string predicate that rejects every input by returning false.
 */
package app.cart.quantity

internal object NoOpStringFilter : (String) -> Boolean {

    override fun invoke(item: String): Boolean = false
}
