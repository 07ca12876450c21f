/*
 * Callable adapter that reports CloseClick to its event handler each time it is invoked.
 */
package app.shoppingbag

 class CloseCallback(val onEvent: (ShoppingBagAction2) -> Unit) :
    () -> Unit {
    override fun invoke() = onEvent(CloseClick)
}
