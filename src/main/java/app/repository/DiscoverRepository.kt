/*
 * Serves catalog reads: category product pages and text search each build a one-shot helper with
 * this repository, which reads api from it, and invoke it at once. CategoryTreeCache fetches a
 * store's category tree and keeps the most recent tree for each product source. The typealias lets
 * the same class be used as CategoryRepository.
 */
package app.repository

import app.dralavia.api.DralaViaApiService
import app.checkout.model.CategoryFilter
import app.checkout.model.FilterValue
import app.dralavia.catalog.CatalogScope
import com.dralavia.sdk.internal.repository.ProductCategory

class DiscoverRepository(
    val api: DralaViaApiService,
    val categoryTreeCache: CategoryTreeCache,
) : ScopedRepository() {

    suspend fun fetchProductsByCategory(
        filterOptions: Map<CategoryFilter.FilterType, List<FilterValue>>,
        categoryIds: List<String>,
        nextPageOffset: String,
        pageSize: String,
        reach: CatalogScope,
        isReSell: Boolean,
    ) = wrapApiCall {
        // The helper takes pageSize before skip, so nextPageOffset is passed in as its skip.
        FetchProductsByCategoryContinuation(filterOptions, categoryIds, this, pageSize, nextPageOffset, reach, isReSell)()
    }

    /**
     * Unlike fetchProductsByCategory, this result is returned without going through wrapApiCall.
     */
    suspend fun searchProducts(query: String, pageSize: String, skip: String, reach: CatalogScope, section: OrderType) =
        SearchProductsCoroutine(this, query, pageSize, skip, reach, section)()

    class CategoryTreeCache(private val api: DralaViaApiService) {

        val entries = mutableMapOf<ProductSource, CategoryTree>()

        // Loads the category tree for the given source and remembers it per source.
        suspend fun loadCategoryTree(
            source: ProductSource,
            scope: CatalogScope?,
            storeId: String,
        ): ProductCategory {
            // The resell flag is true only for ProductSource.Resell.
            val category = api.getDiscoverCategories(storeId, scope, source == ProductSource.Resell).toCategory()
            // Each load overwrites the entry for its source, so the map holds one tree per source.
            entries[source] = CategoryTree(storeId, scope, category)
            return category
        }
    }
}

// The name callers and DI use.
typealias CategoryRepository = DiscoverRepository
