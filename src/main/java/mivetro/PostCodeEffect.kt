/*
 * Sealed base for this screen's effects, typed as a ClearBasketEffectBase.
 */
package mivetro

import app.basket2.ClearBasketEffectBase

sealed class PostCodeEffect : ClearBasketEffectBase
