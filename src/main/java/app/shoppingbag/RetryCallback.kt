/*
 * Callable adapter that reports RetryClick to its event handler each time it is invoked.
 */
package app.shoppingbag

 class RetryCallback(val onEvent: (ShoppingBagAction2) -> Unit) :
    () -> Unit {
    override fun invoke() = onEvent(RetryClick)
}
