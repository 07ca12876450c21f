/*
 * Sealed base for view actions, each also a ClearBasketEffectBase.
 */
package basket.transfer.ui

import app.basket2.ClearBasketEffectBase

sealed class ViewAction : ClearBasketEffectBase
