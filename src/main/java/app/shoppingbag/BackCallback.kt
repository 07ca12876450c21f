/*
 * Callable adapter that reports BackClick to its event handler each time it is invoked.
 */
package app.shoppingbag

 class BackCallback(val onEvent: (ShoppingBagAction2) -> Unit) :
    () -> Unit {
    override fun invoke() = onEvent(BackClick)
}
