/*
 * Basket-claimed action asking to go on to checkout, one shared instance.
 */
package basket.claimed

internal object GoToCheckoutAction : BasketClaimedAction()
