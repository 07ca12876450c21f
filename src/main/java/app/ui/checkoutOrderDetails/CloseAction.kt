/*
 * Singleton action passed to navigateTo to close the checkout order details screen.
 */
package app.ui.checkoutOrderDetails

object CloseAction : CheckoutOrderDetailsAction()
