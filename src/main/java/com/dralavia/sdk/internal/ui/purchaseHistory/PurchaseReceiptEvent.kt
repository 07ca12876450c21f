/*
 * Sole event a purchase receipt screen emits, on dismissal.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.basket2.ClearBasketEffectBase

internal sealed class PurchaseReceiptEvent : ClearBasketEffectBase {
    object PurchaseReceiptEventDismissed : PurchaseReceiptEvent()
}
