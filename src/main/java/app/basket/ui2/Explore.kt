/*
 * Argument-free basket destination that ContinueShoppingAdapter sends through the view model.
 */
package app.basket.ui2

data object Explore : BasketDestination()
