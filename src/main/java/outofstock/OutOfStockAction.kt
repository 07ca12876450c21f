/*
 * Sealed base of this screen's navigation actions, such as Back.
 */
package outofstock

import app.basket2.ClearBasketEffectBase

sealed class OutOfStockAction : ClearBasketEffectBase
