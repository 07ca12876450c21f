/*
 * Runs one paged category-products request. It turns the chosen filters into category ids, colors
 * and sizes, calls getCategoryItems on the repository's api with a fixed sort, and maps the
 * response into a DiscoverProductsResult. An instance is built for a single call and used once
 * through invoke.
 */
package app.repository

import app.checkout.model.CategoryFilter
import app.checkout.model.FilterValue
import app.checkout.model.from
import app.dralavia.catalog.CatalogScope

internal class FetchProductsByCategoryContinuation(
    private val filtersByType: Map<CategoryFilter.FilterType, List<FilterValue>>,
    private val categoryIds: List<String>,
    private val repository: DiscoverRepository,
    private val pageSize: String,
    private val skip: String,
    private val reach: CatalogScope,
    private val isResell: Boolean,
) {
    suspend operator fun invoke(): DiscoverProductsResult {
        // A Category filter overrides the passed categoryIds, so the values a and b are sent as
        // ids a and b whatever categoryIds holds.
        val categoryFilters = filtersByType[CategoryFilter.FilterType.Category]
        val effectiveCategoryIds =
            categoryFilters?.map { it.name } ?: categoryIds
        // A missing Color or Size type yields null here rather than an empty list.
        val colors = filtersByType[CategoryFilter.FilterType.Color]?.map { it.name }
        val sizes = filtersByType[CategoryFilter.FilterType.Size]?.map { it.name }
        // If the Category filter exists but is empty, ifEmpty falls back to the passed
        // categoryIds.
        val response = repository.api.getCategoryItems(
            categoryIds = effectiveCategoryIds.ifEmpty { categoryIds },
            pageSize = pageSize,
            skip = skip,
            categoryFilter = reach,
            colors = colors,
            sizes = sizes,
            sort = "Season desc, id desc",
            resell = isResell,
        )
        // Products without an image are dropped after the request, so a page can hold fewer than
        // pageSize items while nextPageOffset and hasMore still come from the response.
        return DiscoverProductsResult(
            results = response.items.map { it.toProduct() }.filter { it.hasImage() },
            filters = response.filters.map { it.from() },
            nextPageOffset = response.nextPageOffset,
            hasMore = response.hasMore,
        )
    }
}
