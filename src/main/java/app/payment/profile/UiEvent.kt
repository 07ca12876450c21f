/*
 * Sealed base type for payment profile UI events, typed as ClearBasketEffectBase.
 */
package app.payment.profile

import app.basket2.ClearBasketEffectBase

sealed class UiEvent : ClearBasketEffectBase
