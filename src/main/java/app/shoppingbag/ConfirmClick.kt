/*
 * Singleton event value that ConfirmCallback sends to the event handler.
 */
package app.shoppingbag

object ConfirmClick : ShoppingBagAction2()
