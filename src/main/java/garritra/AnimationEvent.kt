package garritra

import app.basket2.ClearBasketEffectBase

/**
 * Sealed, so every animation event subclass is declared in this package and module.
 */
sealed class AnimationEvent : ClearBasketEffectBase

/** Opens the product's offers once the discount animation has ended. */
object ToProductOffers : AnimationEvent()
