/*
 * Singleton event value that RetryCallback sends to the event handler.
 */
package app.shoppingbag

object RetryClick : ShoppingBagAction2()
