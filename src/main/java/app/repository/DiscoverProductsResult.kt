/*
 * Holds one page of discovered products with its category filters and paging position.
 */
package app.repository

import app.checkout.model.CategoryFilter
import com.dralavia.sdk.internal.repository.Product

data class DiscoverProductsResult(
    val results: List<Product>,
    val filters: List<CategoryFilter>,
    val nextPageOffset: Int,
    val hasMore: Boolean
)
