/*
 * Groups the current store, all stores and product variants with their store stock.
 */
package product.details.usecase

import app.repository.ProductWithStoreStock
import app.repository.Store

data class InitialProductDetailsData(val currentStore: Store, val allStores: List<Store>, val productVariants: List<ProductWithStoreStock>)
