/*
 * Defines the states the purchase history screen renders: Loading, Error, or Orders, which carries
 * the list, paging totals and refresh and load-more flags, each with a default.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import app.checkout.model.ReturnsAware

internal sealed interface PurchaseHistoryState {

    object Loading : PurchaseHistoryState

    object Error : PurchaseHistoryState

    data class Orders(
        val isLoadingMore: Boolean = false,
        val isRefreshing: Boolean = false,
        val hasMore: Boolean = false,
        val totalAmountOfPurchases: Int = 0,
        val purchases: List<ReturnsAware> = emptyList(),
        val showPurchaseType: Boolean = false,
    ) : PurchaseHistoryState
}
