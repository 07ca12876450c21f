/*
 * Closed set of purchase-history actions, with one back action, typed as a ClearBasketEffectBase.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.basket2.ClearBasketEffectBase

sealed class PurchaseHistoryAction: ClearBasketEffectBase {
    object BackAction : PurchaseHistoryAction() {}
}
