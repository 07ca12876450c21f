/*
 * Collects the starting data for a product details view: the selected store, every known store,
 * the product's colour and size variants and the stock for each variant at the selected store. It
 * first suspends until the selected-store flow yields a non-null store and takes the active basket
 * once. Then the store list, the variant list and a single batched inventory call run in sequence.
 * A failed store or variant fetch returns a Result.Failure at once. A failed or partial inventory
 * fetch does not; those variants get UnknownStock and a reported warning, and the result is still
 * Success.
 */
package product.details.usecase

import app.checkout.model.FulfillmentMethod
import app.config.SlSessionState
import app.repository.ApiWrapperRepository
import app.repository.BasketRepository
import app.repository.InventoryRepository
import app.repository.toProductPair
import app.repository.Result
import app.repository.Store
import app.repository.StoreRepository
import app.repository.formatAddress
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import productdetails.StockAvailability
import productdetails.StockSource
import productdetails.StoreStock

/**
 * Use case responsible for fetching initial product details data
 */
class FetchInitialDataUseCase(
    private val storeRepository: StoreRepository,
    private val basketRepository: BasketRepository,
    private val productRepository: ApiWrapperRepository,
    private val inventoryRepository: InventoryRepository,
) {
    suspend operator fun invoke(
        product: Product,
        selectedInventoryLocation: FulfillmentMethod,
    ): Result<InitialProductDetailsData> {
        // Suspends until a store has been selected; the call does not return while the flow emits
        // only nulls.
        val selectedStore = storeRepository.selectedStore.filterNotNull().first()
        // firstOrNull gives null when the flow ends without emitting, so the inventory lookup then
        // runs with a null basket id.
        val activeBasket = basketRepository.activeBasketFlow.firstOrNull()

        // Fetch all available stores
        val allStoresResult = wrapApiCall {
            storeRepository.storesCache.getAllStores(false).values.toList()
        }

        // Returning here skips the variant and inventory calls entirely.
        val allStores = when (allStoresResult) {
            is Result.Success -> allStoresResult.value
            is Result.Failure -> {
                return Result.Failure(allStoresResult.error)
            }
        }

        // Fetch product colors and sizes
        val productColorsSizesResult = if (product.productNo != null) {
            // Variants are fetched only when the product has a productNo; otherwise the product
            // itself is treated as its only variant.
            wrapApiCall {
                productRepository.getProductColorsSizes(
                    product.productNo, product.season
                )
            }
        } else {
            Result.Success(listOf(product))
        }

        // A successful but null value also falls back to the single-product list, so later steps
        // always get at least one variant.
        val productColorsSizes = when (productColorsSizesResult) {
            is Result.Success -> productColorsSizesResult.value ?: listOf(product)
            is Result.Failure -> {
                return Result.Failure(productColorsSizesResult.error)
            }
        }

        // Get inventory stock for all product color size variants
        val inventoryIdIndexedInventoryResult = getInventoryIdStoreStockMapFor(
            productColorsSizes = productColorsSizes,
            selectedStore = selectedStore,
            basketId = activeBasket?.id,
            selectedInventoryLocation = selectedInventoryLocation
        )

        // Map products to product pairs
        val productPairs = productColorsSizes.map { product ->
            product.toProductPair(
                inventoryIdIndexedInventoryResult[product.inventoryId] ?: run {
                    // Reached when a variant's inventoryId has no entry in the map, for example
                    // when inventory omitted it. One warning is reported per such variant, and its
                    // StoreStock still names the selected store.
                    SlSessionState.reportError("Warning: Failed to fetch stock for a store")
                    StoreStock(
                        storeName = selectedStore.formatAddress(),
                        stockQuantity = StockAvailability.UnknownStock
                    )
                }
            )
        }

        return Result.Success(
            InitialProductDetailsData(
                currentStore = selectedStore,
                allStores = allStores,
                productVariants = productPairs
            )
        )
    }

    /**
     * Returns StoreStock keyed by inventoryId. This method never fails; every problem becomes
     * UnknownStock entries.
     */
    private suspend fun getInventoryIdStoreStockMapFor(
        productColorsSizes: List<Product>,
        selectedStore: Store,
        basketId: String?,
        selectedInventoryLocation: FulfillmentMethod
    ): Map<String, StoreStock> {
        // All variant ids go into one request rather than one call per variant.
        val allInventoryIds = productColorsSizes.map { it.inventoryId }
        val inventoryResult = wrapApiCall {
            inventoryRepository.getInventory(
                storeId = selectedStore.id,
                basketId = basketId,
                inventoryIds = allInventoryIds,
                selectedInventoryLocation = selectedInventoryLocation
            )
        }

        return when (inventoryResult) {
            is Result.Success -> {
                val inventoryList = inventoryResult.value
                // Rows without an inventoryId are dropped, and associateBy keeps the last row when
                // an id repeats.
                val indexedInventory =
                    inventoryList.filter { it.inventoryId != null }.associateBy { it.inventoryId!! }
                // Stock counts come from the inventory row. mainStockType is Online when the
                // selected store supports ship-from-store and Default otherwise.
                indexedInventory.mapValues {
                    StoreStock(
                        storeName = selectedStore.formatAddress(),
                        stockQuantity = StockAvailability.StockQuantity(
                            storeQuantity = it.value.quantity,
                            onlineQuantity = it.value.onlineQuantity,
                            mainStockType = if (selectedStore.shipFromStoreAvailable) StockSource.Online else StockSource.Default
                        )
                    )
                }
            }
            is Result.Failure -> {
                // associateWith runs the lambda once per list element, so three variants produce
                // three warnings and three UnknownStock entries.
                allInventoryIds.associateWith {
                    SlSessionState.reportError("Warning: Failed to fetch stock for a store")
                    StoreStock(
                        storeName = selectedStore.formatAddress(),
                        stockQuantity = StockAvailability.UnknownStock
                    )
                }
            }
        }
    }
}
