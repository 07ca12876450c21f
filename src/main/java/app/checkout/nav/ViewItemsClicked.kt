/*
 * View action that makes the view model navigate to ShowPurchaseDate.
 */
package app.checkout.nav

data object ViewItemsClicked : PaymentSuccessEvent()
