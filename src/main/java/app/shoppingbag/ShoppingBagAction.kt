/*
 * Sealed root of the shopping bag actions, each of which is also a ClearBasketEffectBase.
 */
package app.shoppingbag

import app.basket2.ClearBasketEffectBase

sealed class ShoppingBagAction : ClearBasketEffectBase
