/*
 * Default FormField value-change callback that ignores every string.
 */
package app.cart.quantity

object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
