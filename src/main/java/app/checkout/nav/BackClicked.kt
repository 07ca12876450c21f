/*
 * A stateless back-click event within the PaymentSuccessEvent hierarchy.
 */
package app.checkout.nav

data object BackClicked : PaymentSuccessEvent()
