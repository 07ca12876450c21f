/*
 * Fetches a page of purchase history and merges it into the view model's Orders state, either
 * appending the next page or reloading everything already shown; any failure replaces the state
 * with Error.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import kotlinx.coroutines.flow.update
import app.repository.Result
import app.repository.wrapApiCall

internal suspend fun PurchaseHistoryViewModel.loadPurchaseHistoryItems(reset: Boolean) {
    val currentState = state.value
    val current = (currentState as? PurchaseHistoryState.Orders)?.purchases ?: emptyList()
    val repository = historyRepository.value
    // A reset reloads as many items as are already shown; otherwise the next page is appended.
    val offset = if (reset) 0 else current.size
    // With 16 items shown, a reset requests offset 0 and limit 16, and a load-more requests offset
    // 16 and limit 8.
    val limit = if (reset) current.size else 8
    when (val result = wrapApiCall {
        repository.fetchPurchaseHistory(
            offset,
            limit,
            receiptFlag
        )
    }) {
        is Result.Success -> {
            val purchases = if (reset) result.value.result else current + result.value.result
            mutableState.update {
                PurchaseHistoryState.Orders(
                    hasMore = purchases.size < result.value.totalAmount,
                    totalAmountOfPurchases = result.value.totalAmount,
                    purchases = purchases,
                )
            }
        }

        is Result.Failure -> {
            mutableState.update {
                PurchaseHistoryState.Error
            }
        }
    }
}
