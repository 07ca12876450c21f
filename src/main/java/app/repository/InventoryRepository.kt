/*
 * Reads stock figures from the inventory api and maps them into Inventory values. There are two
 * overloads. One takes a single inventory id and returns the stock for the given store. The other
 * takes a list of ids and returns every stock entry the api sends back. Both pass the basket id as
 * the reservation id, which may be null.
 */
package app.repository

import app.checkout.model.FulfillmentMethod
import app.checkout.model.Inventory
import inventory.api.InventoryApiService

/**
 * Holds no state of its own; stock at a store, by basket (reservation) and inventory id.
 */
class InventoryRepository(val api: InventoryApiService): ScopedRepository( ) {

    /**
     * A null response, or no entry whose storeId matches, still yields an Inventory, with all four
     * fields null.
     */
    suspend fun getInventory(storeId: String, basketId: String?, inventoryId: String, selectedInventoryLocation: FulfillmentMethod): Inventory {
        return api.getInventory(
            storeId,
            basketId,
            inventoryId,
            selectedInventoryLocation.name,
        ).let {
            // Each of the four find calls uses the same predicate on the same list, so every field
            // comes from the first matching entry.
            Inventory(
                it?.storeStock?.find { it.storeId == storeId }?.inventoryId,
                it?.storeStock?.find { it.storeId == storeId }?.quantity,
                it?.storeStock?.find { it.storeId == storeId }?.onlineQuantity,
                it?.storeStock?.find { it.storeId == storeId }?.reservationIdReservedQuantity,
            )
        }
    }

    /**
     * The results are not filtered by storeId. A null response or a null storeStock gives an empty
     * list instead of null.
     */
    suspend fun getInventory(storeId: String, basketId: String?, inventoryIds: List<String>, selectedInventoryLocation: FulfillmentMethod): List<Inventory> {
        // The fulfillment method is sent by its enum name.
        return api.getInventory(
            storeId = storeId,
            reservationId = basketId,
            inventoryIds = inventoryIds,
            shoppingMode = selectedInventoryLocation.name
        )?.storeStock?.map {
            Inventory(
                inventoryId = it.inventoryId,
                quantity = it.quantity,
                onlineQuantity = it.onlineQuantity,
                reservationIdReservedQuantity = it.reservationIdReservedQuantity
            )
        } ?: emptyList()
    }
}
