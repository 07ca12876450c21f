/*
 * Sealed base for the onboarding routes, which are also ClearBasketEffectBase values.
 */
package app.onboarding

import app.basket2.ClearBasketEffectBase

sealed class Route : ClearBasketEffectBase
