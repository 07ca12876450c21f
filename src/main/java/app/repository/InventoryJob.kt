package app.repository

import app.checkout.model.FulfillmentMethod
import app.checkout.model.Inventory

class InventoryJob(
    private val repository: InventoryRepository,
    private val storeId: String,
    private val articleNo: String,
    private val colorCode: String,
    private val kind: FulfillmentMethod,
) {

    suspend fun run(): Inventory {
        return repository.api.getInventory(
            storeId,
            articleNo,
            colorCode,
            kind.name,
        ).let {
            // Only the stock entry for the requested store is used; with no such entry or
            // response, every field is null.
            Inventory(
                it?.storeStock?.find { it.storeId == storeId }?.inventoryId,
                it?.storeStock?.find { it.storeId == storeId }?.quantity,
                it?.storeStock?.find { it.storeId == storeId }?.onlineQuantity,
                it?.storeStock?.find { it.storeId == storeId }?.reservationIdReservedQuantity,
            )
        }
    }

}
