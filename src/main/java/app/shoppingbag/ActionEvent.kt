/*
 * Action that carries a callback for whoever handles it to run.
 */
package app.shoppingbag

 class ActionEvent(val onAction: () -> Unit) : ShoppingBagAction()
