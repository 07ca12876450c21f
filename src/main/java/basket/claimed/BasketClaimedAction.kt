/*
 * Sealed root type for the navigation actions this screen emits, such as ProceedAction.
 */
package basket.claimed

import app.basket2.ClearBasketEffectBase

internal sealed class BasketClaimedAction : ClearBasketEffectBase
