/*
 * Singleton event value that BackCallback sends to the event handler.
 */
package app.shoppingbag

object BackClick : ShoppingBagAction2()
