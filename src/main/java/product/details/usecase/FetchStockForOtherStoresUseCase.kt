/*
 * Looks up stock for a list of other stores, nearest to the selected store first, one
 * GetStockForStoreUseCase call per store. invoke wraps the work in a cold flow that emits the full
 * list once, after every store has been queried.
 */
package product.details.usecase

import app.checkout.model.FulfillmentMethod
import app.repository.Store
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import productdetails.StoreStock

class FetchStockForOtherStoresUseCase(
    private val getStockForStoreUseCase: GetStockForStoreUseCase,
    val scope: CoroutineScope,
) {

    operator fun invoke(
        otherStores: List<Store>,
        product: Product,
        selectedStore: Store,
        activeBasketId: String?,
        selectedInventoryLocation: FulfillmentMethod,
    ): Flow<List<StoreStock>> = flow {
        // The flow is cold: the fetch runs on each collection and emits exactly one list.
        emit(
            fetchStockForOtherStores(
                otherStores,
                product.inventoryId,
                selectedStore,
                activeBasketId,
                selectedInventoryLocation,
            )
        )
    }

    /**
     * Calls run one after another in sorted order. A failed store yields UnknownStock instead of
     * aborting, so the result has one entry per input store.
     */
    suspend fun fetchStockForOtherStores(
        otherStores: List<Store>,
        productInventoryId: String,
        selectedStore: Store,
        activeBasketId: String?,
        selectedInventoryLocation: FulfillmentMethod,
    ): List<StoreStock> {
        // Stores closest to the selected store come first
        return otherStores.sortedWith(StoreDistanceComparator(selectedStore))
            .map { store ->
                getStockForStoreUseCase.getStockForStore(
                    store,
                    activeBasketId,
                    productInventoryId,
                    selectedInventoryLocation,
                )

            }
    }

}
