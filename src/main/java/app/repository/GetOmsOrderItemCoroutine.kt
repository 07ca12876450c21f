/*
 * Loads one order by its id through the repository's api and converts the response with toOrder.
 */
package app.repository

import app.checkout.model.PurchaseHistoryItem
import app.checkout.model.toOrder

class GetOmsOrderItemCoroutine(
    private val repository: PurchaseHistoryRepository,
    private val orderId: String
) {
    operator suspend fun invoke(): PurchaseHistoryItem {
        return repository.api.getOmsOrderItem(orderId).run {
            toOrder()
        }
    }

}
