/*
 * Basket destinations with no arguments that the profile and transfer click handlers pass to
 * navigateTo.
 */
package app.basket.ui2

data object UserProfileAction : BasketDestination()

data object TransferAction : BasketDestination()

data object TransferAndPayAction : BasketDestination()
