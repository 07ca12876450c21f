/*
 * Runs one page of a catalog search and returns the products, the available filters and the paging
 * state. The query, page size, offset, stock filter and sort value go to the API unchanged. Items
 * are converted to products and kept only if they have an image.
 */
package app.repository

import app.checkout.model.from
import app.dralavia.catalog.CatalogScope
import com.dralavia.slapi.model.SlapiItem

class SearchProductsCoroutine(
    private val repository: CategoryRepository,
    private val query: String,
    private val pageSize: String,
    private val skip: String,
    private val filters: CatalogScope,
    private val sort: OrderType
) {

    suspend operator fun invoke(): DiscoverProductsResult {
        // The sort order is sent as the section parameter, using its apiValue.
        val searchResult = repository.api.searchCategoryItems(
            searchQuery = query,
            pageSize = pageSize,
            skip = skip,
            stockFilter = filters.filter,
            section = sort.apiValue
        )

        // Filtering after conversion can return fewer results than pageSize: with pageSize "20"
        // and 3 imageless items, 17 remain. Paging should follow nextPageOffset and hasMore, not
        // the result count.
        val items = searchResult.items
            .map { item -> item.toProduct() }
            .filter { it.hasImage() }

        val availableFilters = searchResult.filters.map { it.from() }

        return DiscoverProductsResult(
            results = items,
            filters = availableFilters,
            nextPageOffset = searchResult.nextPageOffset,
            hasMore = searchResult.hasMore
        )
    }

    // An item counts as valid when toPrice yields a value
    object ValidItemFilter : (SlapiItem) -> Boolean {
        override fun invoke(item: SlapiItem): Boolean {
            return item.toPrice() != null
        }
    }
}
