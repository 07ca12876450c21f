/*
 * Default FormField.validate action; invoking it does nothing.
 */
package app.cart.quantity

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
