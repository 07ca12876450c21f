/*
 * Singleton basket destination with no arguments; equality and toString come from data object.
 */
package app.basket.ui2

data object Login : BasketDestination()
