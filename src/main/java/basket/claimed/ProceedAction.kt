/*
 * Singleton navigation action sent when continue does not route to checkout.
 */
package basket.claimed

internal object ProceedAction : BasketClaimedAction()
