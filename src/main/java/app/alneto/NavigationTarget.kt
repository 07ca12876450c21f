/*
 * Sealed base for navigation targets; each subtype is also a ClearBasketEffectBase, so it fits
 * wherever that type is expected.
 */
package app.alneto

import app.basket2.ClearBasketEffectBase

sealed class NavigationTarget : ClearBasketEffectBase
