/*
 * A singleton Basket action; as a data object it prints a readable name.
 */
package app.checkout.nav

internal data object Basket : ActionEvent()
