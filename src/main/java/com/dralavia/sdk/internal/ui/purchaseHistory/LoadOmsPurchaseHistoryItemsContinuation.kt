/*
 * Loads the OMS purchase history in one call and replaces the state with its items, or with Error
 * on failure.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import kotlinx.coroutines.flow.update
import app.repository.Result
import app.repository.wrapApiCall

internal suspend fun PurchaseHistoryViewModel.loadOmsPurchaseHistoryItems() {
    val repository = historyRepository.value
    when (val result = wrapApiCall { repository.fetchOmsPurchaseHistory() }) {
        is Result.Success -> {
            mutableState.update {
                // The OMS list is treated as complete, so there are no further pages and the total
                // stays at zero.
                PurchaseHistoryState.Orders(
                    hasMore = false,
                    totalAmountOfPurchases = 0,
                    purchases = result.value.items,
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
