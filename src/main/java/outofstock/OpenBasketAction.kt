/*
 * An out-of-stock action carrying the callback that opens the basket.
 */
package outofstock

class OpenBasketAction(val onOpenBasket: () -> Unit) : OutOfStockAction()
