package app.repository

import app.checkout.model.FulfillmentMethod
import app.checkout.model.Inventory

class GetInventoryCoroutine(
    private val repository: InventoryRepository,
    private val storeId: String,
    private val productId: String?,
    private val productIds: List<String>,
    private val filter: FulfillmentMethod
) {
    /**
     * Returns an empty list when the response or its storeStock is null.
     */
    suspend operator fun invoke(): List<Inventory> {
        // The fulfillment method is sent by its enum name in the digital field.
        return repository.api.getBulkInventory(
            storeId = storeId,
            productId = productId,
            productIds = productIds,
            digital = filter.name
        )?.storeStock?.map {
            // Copies only the stock counts and id from each store stock entry.
            Inventory(
                id = it.inventoryId,
                quantity = it.quantity,
                onlineQuantity = it.onlineQuantity,
                reservationIdReservedQuantity = it.reservationIdReservedQuantity
            )
        } ?: emptyList()

    }
}
