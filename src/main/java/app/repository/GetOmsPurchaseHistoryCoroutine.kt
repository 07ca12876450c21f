/*
 * Loads the whole purchase history through the repository's api, converts each returned order with
 * toOrder, and wraps the resulting list in a PurchaseHistory.
 */
package app.repository

import app.checkout.model.PurchaseHistory
import app.checkout.model.toOrder

class GetOmsPurchaseHistoryCoroutine(
    private val repository: PurchaseHistoryRepository
) {
    operator suspend fun invoke(): PurchaseHistory {

        return PurchaseHistory(
            repository.api.getOmsPurchaseHistory().run {
                orders.map {
                    it.toOrder()
                }
            }
        )
    }
}
