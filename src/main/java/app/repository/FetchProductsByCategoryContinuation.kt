package app.repository

import app.checkout.model.CategoryFilter
import app.checkout.model.FilterValue
import app.checkout.model.toCategoryFilter
import app.dralavia.catalog.CatalogScope

internal class FetchProductsByCategoryContinuation(
    private val filtersByType: Map<CategoryFilter.FilterType, List<FilterValue>>,
    private val categoryIds: List<String>,
    private val repository: DiscoverRepository,
    private val query: String?,
    private val country: String,
    private val pagination: CatalogScope?,
    private val inStockOnly: Boolean,
) {
    suspend operator fun invoke(): DiscoverProductsResult {
        val categoryFilters = filtersByType[CategoryFilter.FilterType.Category]
        // A category filter, when present, replaces the given categoryIds entirely.
        val effectiveCategoryIds =
            categoryFilters?.map { it.name } ?: categoryIds
        // Null rather than empty when no filter of this type is set.
        val colors = filtersByType[CategoryFilter.FilterType.Color]?.map { it.name }
        val sizes = filtersByType[CategoryFilter.FilterType.Size]?.map { it.name }
        // An empty category filter list falls back to categoryIds through ifEmpty below.
        val response = repository.api.getCategoryItems(
            ids = effectiveCategoryIds.ifEmpty { categoryIds },
            query = query,
            country = country,
            paginationFilter = pagination,
            colors = colors,
            sizes = sizes,
            orderBy = "Season desc, id desc",
            inStockOnly = inStockOnly,
        )
        // Products without an image are dropped, so a page can hold fewer items than returned.
        // Paging still follows nextPageOffset.
        return DiscoverProductsResult(
            products = response.results.map { it.toProduct() }.filter { it.hasImage() },
            filters = response.filters.map { it.toCategoryFilter() },
            lastSeenId = response.nextPageOffset,
            hasMore = response.hasMore,
        )
    }
}
