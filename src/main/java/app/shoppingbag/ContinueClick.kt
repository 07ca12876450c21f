/*
 * Payload-free singleton action, so every use shares one instance.
 */
package app.shoppingbag

object ContinueClick : ShoppingBagAction()
