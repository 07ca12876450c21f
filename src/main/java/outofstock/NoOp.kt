/*
 * Click handler that does nothing, the default in OutOfStockContent.
 */
package outofstock

object NoOp : () -> Unit {
    override fun invoke() = Unit
}
