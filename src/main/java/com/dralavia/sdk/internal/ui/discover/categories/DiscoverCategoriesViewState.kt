/*
 * Keeps per-category content and filter states keyed by ProductCategory, and derives the values
 * for the selected category from them. Updates go through copy, so the derived fields are
 * recomputed for each new instance.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import com.dralavia.sdk.internal.repository.ProductCategory
import app.discover.filters.FilterState
import app.checkout.model.CategoryFilter
import app.checkout.model.FilterValue
import app.checkout.model.WishlistItem
import app.repository.Store
import app.alneto.DeliveryOption

/**
 * View state of the discover categories screen.
 */
internal data class DiscoverCategoriesViewState(
    val topCategory: ProductCategory = ProductCategory("", "", emptyList()),
    val selectedCategory: ProductCategory = topCategory,
    val categories: Map<ProductCategory, DiscoverState> = emptyMap(),
    val categoryFilters: Map<ProductCategory, FilterState> = emptyMap(),
    val currentStore: Store? = null,
    val alneToState: DeliveryOption? = null,
    val wishlist: List<WishlistItem> = emptyList(),
    val showResell: Boolean = false,
) {
    /**
     * Null when no state is stored for the selected category, as with the default empty map.
     */
    val selectedState = categories[selectedCategory]
    val selectedFilters = categoryFilters[selectedCategory]?.availableFilter ?: emptyList()
    val filterOptions: Map<CategoryFilter.FilterType, List<FilterValue>> = categoryFilters[selectedCategory]?.selectedFilter ?: emptyMap()
    val hasMultipleCategories = categories.size > 1

    val categoryKeys = ArrayList(categories.keys)

    /**
     * Replaces any existing entry for that category and keeps the selection.
     */
    fun withCategoryState(category: ProductCategory, state: DiscoverState): DiscoverCategoriesViewState =
        copy(
            categories = categories + (category to state),
        )

    /**
     * True only while the selected category has products, has more to fetch and no fetch is in
     * progress.
     */
    val canResell: Boolean = (selectedState as? DiscoverState.WithProducts)?.let {
        it.hasMore && !it.isLoadingMore
    } ?: false
}
