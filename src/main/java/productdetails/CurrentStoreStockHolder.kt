/*
 * Builds one StoreStock from the default inventory and the sample store, evaluated once when the
 * holder is first accessed and then shared by every reader.
 */
package productdetails

import app.checkout.model.InventoryDefaults
import app.repository.SAMPLE_STORE
import app.repository.formatAddress

internal object CurrentStoreStockHolder {

    val currentStoreStock: StoreStock =
        InventoryDefaults.defaultInventory.let { inventory ->
            val store = SAMPLE_STORE
            // The formatted store address serves as the store name.
            val storeName = store.formatAddress()
            // Online makes online availability checks read onlineQuantity; Default keeps them on
            // storeQuantity.
            val stockSource =
                    if (store.shipFromStoreAvailable) {
                        StockSource.Online
                    } else {
                        StockSource.Default
                    }

            StoreStock(
                    storeName = storeName,
                    stockQuantity =
                    StockAvailability.StockQuantity(
                            storeQuantity = inventory.quantity,
                            onlineQuantity = inventory.onlineQuantity,
                            mainStockType = stockSource,
                    ),
            )
        }
}
