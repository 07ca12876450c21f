/*
 * Singleton event value that CloseCallback sends to the event handler.
 */
package app.shoppingbag

object CloseClick : ShoppingBagAction2()
