/*
 * Works out which basket products exceed the available stock. It fetches inventory through the
 * repository and compares requested counts against reserved plus online quantities. Both
 * fetchStockAndValidate and invoke gather inventories, then pass them with the product list to
 * findMissingProducts, which does the counting. invoke also maps the shortages back onto basket
 * items and wraps the outcome in a BasketState, returning Empty early when the basket is not in
 * FromStore mode.
 */
package basket

import app.checkout.model.FulfillmentMethod
import app.checkout.model.Inventory
import app.repository.InventoryRepository
import app.repository.Result
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketItem
import logging.Logger

class ValidateStockQuantityUseCase(
    private val inventoryRepository: InventoryRepository
) {

    /**
     * Returns one product for every requested unit that exceeds the reserved and online quantity
     * of its inventory. Products without a matching inventory are skipped.
     */
    fun findMissingProducts(
        products: List<Product>,
        inventories: List<Inventory>
    ): List<Product> {
        // Equal products are counted together, with a null quantity treated as 0. A product listed
        // three times against reserved 1 and online null yields 3 - 1 = 2 entries. A product with
        // no matching inventory produces null and is dropped by filterNotNull.
        return products.groupingBy { it }.eachCount().map { entry ->
            val product = entry.key
            val amount = entry.value
            val inventory = inventories.firstOrNull { product.inventoryId == it.inventoryId }
            inventory?.let {
                if ((it.reservationIdReservedQuantity ?: 0) + (it.onlineQuantity ?: 0) < amount) {
                    (1..(amount - ((it.reservationIdReservedQuantity ?: 0) + (it.onlineQuantity
                        ?: 0)))).mapNotNull {
                        // Each shortage entry is the first product in the list sharing the
                        // inventory id, so only the number of entries matters, not which equal
                        // copy fills them.
                        products.firstOrNull { candidate -> candidate.inventoryId == product.inventoryId }
                    }
                } else {
                    listOf()
                }
            }
        }.filterNotNull().flatten()
    }

    /**
     * Fetches the stock of each product and returns the products whose quantity exceeds it.
     */
    suspend fun fetchStockAndValidate(
        storeId: String,
        basketStoreId: String,
        products: ArrayList<Product>
    ): List<Product> {
        val inventories = mutableListOf<Inventory>()
        // for each product
        for (product in products) {
            // find the appropriate store id for a product
            val productStoreId =
                (if (product.isResellItem()) product.extraData.storeId else null) ?: basketStoreId

            // Each product gets its own request. A resell item uses its extra-data store id when
            // that is non-null, otherwise the basket store id. A failed fetch is only logged, so
            // that product has no inventory and is never reported missing.
            when (val result = wrapApiCall {
                inventoryRepository.getInventory(
                    productStoreId,
                    storeId,
                    product.inventoryId,
                    FulfillmentMethod.FromStore,
                )
            }) {
                is Result.Success -> inventories.add(result.value)
                is Result.Failure -> Logger.debug("Could not fetch stock information for product id: ${product.id}")
            }
        }

        return findMissingProducts(
            products,
            inventories
        )
    }

    /**
     * Checks the basket's items against the store inventory and returns the items that are out of stock.
     */
    suspend operator fun invoke(
        basket: Basket,
    ): BasketState {
        if (basket.shoppingMode != FulfillmentMethod.FromStore) return BasketState.Empty

        // All item inventory ids go in one request, and a failure becomes Failed rather than an
        // empty result.
        return when (val result = wrapApiCall {
            inventoryRepository.getInventory(
                basket.storeId,
                basket.id,
                basket.items.map { it.product.inventoryId },
                basket.shoppingMode,
            )
        }) {
            is Result.Success -> {
                val missingProducts = findMissingProducts(
                    basket.items.map { it.product },
                    result.value
                ).toMutableList()

                val items = mutableListOf<BasketItem>()
                // Each missing entry is used up by the first basket item with its inventory id. If
                // two items share an inventory id with a shortage of 1, only the first item is
                // returned.
                basket.items.forEach { item ->
                    val missingProduct =
                        missingProducts.firstOrNull { item.product.inventoryId == it.inventoryId }
                    missingProduct?.let {
                        missingProducts.remove(missingProduct)
                        items.add(item)
                    }
                }


                if (items.isNotEmpty()) {
                    BasketState.Loaded(items)
                } else {
                    BasketState.Empty
                }
            }
            is Result.Failure -> BasketState.Failed(result.error)
        }
    }
}
