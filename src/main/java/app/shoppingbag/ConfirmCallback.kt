/*
 * Callable adapter that reports ConfirmClick to its event handler each time it is invoked.
 */
package app.shoppingbag

 class ConfirmCallback(val onEvent: (ShoppingBagAction2) -> Unit) :
    () -> Unit {
    override fun invoke() = onEvent(ConfirmClick)
}
