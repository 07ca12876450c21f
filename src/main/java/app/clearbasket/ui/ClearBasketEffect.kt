/*
 * Sealed root of the clear-basket effects, so a when over them can be exhaustive.
 */
package app.clearbasket.ui

import app.basket2.ClearBasketEffectBase

sealed class ClearBasketEffect : ClearBasketEffectBase
