package com.dralavia.sdk.internal.ui.purchaseHistory

import app.basket2.ClearBasketEffectBase

internal sealed class PurchaseHistoryNavEvent : ClearBasketEffectBase {

    object BackEvent : PurchaseHistoryNavEvent()

    /**
     * Not a data class, so two UrlEvents with the same url are not equal.
     */
    class UrlEvent(
        val url: String
    ) : PurchaseHistoryNavEvent()

    data class ReceiptEvent(
        val receiptNavArgs: ReceiptNavArgs
    ) : PurchaseHistoryNavEvent()
}
