package app.repository

import app.dralavia.catalog.CatalogScope as CategoryFilter
import com.dralavia.sdk.internal.repository.ProductCategory

// Serves the cached tree only when it was built for the same store and filter.
internal suspend fun DiscoverRepository.CategoryTreeCache.getDiscoverCategories(
    storeId: String,
    type: ProductSource,
    filter: CategoryFilter
): Result<ProductCategory> = wrapApiCall { entries[type]?.takeIf { tree ->
    tree.storeId == storeId && tree.stockFilter == filter
}?.categories ?: loadCategoryTree(type, filter, storeId) }
