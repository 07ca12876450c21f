package app.repository

import app.category.CategoryFilter
import app.checkout.model.toCategoryFilter
import com.dralavia.slapi.model.SlapiItem

class SearchProductsCoroutine(
    private val repository: CategoryRepository,
    private val query: String,
    private val country: String,
    private val language: String,
    private val filters: CategoryFilter,
    private val sort: OrderType
) {

    suspend operator fun invoke(): DiscoverProductsResult {
        val searchResult = repository.api.searchProducts(
            query = query,
            country = country,
            language = language,
            filters = filters,
            sort = sort.apiValue
        )

        // Items without an image are dropped after mapping, so a page can hold fewer products than
        // the API returned.
        val items = searchResult.items
            .map { item -> item.toProduct() }
            .filter { it.hasImage() }

        val availableFilters = searchResult.filters.map { it.toCategoryFilter() }

        // Paging values come from the raw response, so dropped items never shift the next offset.
        return DiscoverProductsResult(
            products = items,
            availableFilters = availableFilters,
            nextPageOffset = searchResult.nextPageOffset,
            hasMorePages = searchResult.hasMore
        )
    }

    // An item counts as valid when toPrice yields a value
    object ValidItemFilter : (SlapiItem) -> Boolean {
        override fun invoke(item: SlapiItem): Boolean {
            return item.toPrice() != null
        }
    }
}
