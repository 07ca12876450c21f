/*
 * Argument-free basket destination that StorePickerAdapter sends through the view model.
 */
package app.basket.ui2

data object SelectStore : BasketDestination()
