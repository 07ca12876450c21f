/*
 * Pairs a Product with a StoreStock so both can be passed as one value.
 */
package app.repository

import com.dralavia.sdk.internal.repository.Product
import productdetails.StoreStock

data class ProductWithStoreStock(
    val product: Product,
    val storeStock: StoreStock,
)
