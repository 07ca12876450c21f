/*
 * Basket-claimed event for a tap on continue, one shared instance.
 */
package basket.claimed

internal object ContinueClicked : BasketClaimedEvent()
