/*
 * Sealed base of the checkout order details screen's navigation actions, typed as
 * ClearBasketEffectBase.
 */
package app.ui.checkoutOrderDetails

import app.basket2.ClearBasketEffectBase

sealed class CheckoutOrderDetailsAction : ClearBasketEffectBase
