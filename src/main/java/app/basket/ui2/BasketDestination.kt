package app.basket.ui2

import app.basket2.ClearBasketEffectBase

/**
 * Possible places to go from the shopping basket screen.
 */
sealed class BasketDestination : ClearBasketEffectBase
