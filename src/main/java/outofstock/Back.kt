/*
 * Action passed to navigateTo, carrying whether the basket is empty.
 */
package outofstock

data class Back(val basketIsEmpty: Boolean) : OutOfStockAction()
