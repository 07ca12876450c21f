/*
 * Navigation event that carries a purchase date to show, which may be null.
 */
package app.checkout.nav

internal class ShowPurchaseDate(val date: String?) : ActionEvent()
