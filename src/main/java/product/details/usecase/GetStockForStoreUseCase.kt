/*
 * Queries inventory for one product at one store and turns the reply into a StoreStock. A failed
 * call becomes UnknownStock plus a reported warning, so callers always receive a value.
 */
package product.details.usecase

import app.checkout.model.FulfillmentMethod
import app.config.SlSessionState
import app.repository.InventoryRepository
import app.repository.Result
import app.repository.Store
import app.repository.formatAddress
import app.repository.wrapApiCall
import kotlinx.coroutines.CoroutineScope
import productdetails.StockAvailability
import productdetails.StockSource
import productdetails.StoreStock

class GetStockForStoreUseCase(
    private val inventoryRepository: InventoryRepository,
    val scope: CoroutineScope,
) {

    suspend fun getStockForStore(
        store: Store,
        activeBasketId: String?,
        productInventoryId: String,
        selectedInventoryLocation: FulfillmentMethod,
    ): StoreStock {
        // Uses the single-inventoryId form of getInventory, scoped to this store and the optional
        // basket.
        val stockResponse = wrapApiCall {
            inventoryRepository.getInventory(
                storeId = store.id,
                basketId = activeBasketId,
                inventoryId = productInventoryId,
                selectedInventoryLocation = selectedInventoryLocation,
            )
        }

        // Any result other than Success takes the fallback branch.
        return if (stockResponse is Result.Success) {
            val productQuantityInStore = stockResponse.value
            // mainStockType is Online when this store supports ship-from-store and Default
            // otherwise.
            StoreStock(
                storeName = store.formatAddress(),
                stockQuantity = StockAvailability.StockQuantity(
                    storeQuantity = productQuantityInStore.quantity,
                    onlineQuantity = productQuantityInStore.onlineQuantity,
                    mainStockType = if (store.shipFromStoreAvailable) StockSource.Online else StockSource.Default
                )
            )
        } else {
            SlSessionState.reportError("Warning: Failed to fetch stock for a store")
            StoreStock(
                storeName = store.formatAddress(),
                stockQuantity = StockAvailability.UnknownStock
            )
        }
    }


}
