package com.dralavia.sdk.internal.ui.purchaseHistory

import navigation.NavigationEvent

internal sealed class PurchaseHistoryDestination : NavigationEvent {

    object Back : PurchaseHistoryDestination()

    /**
     * Not a data class, so two Details with the same id are not equal.
     */
    class Details(
        val id: String
    ) : PurchaseHistoryDestination()

    data class Receipt(
        val receiptNavArgs: ReceiptNavArgs
    ) : PurchaseHistoryDestination()
}
