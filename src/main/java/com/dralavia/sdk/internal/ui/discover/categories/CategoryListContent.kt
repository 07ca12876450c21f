package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.foundation.lazy.LazyListScope
import app.checkout.model.ExploreSectionItem
import app.ui.product.addProductItems
import app.discover.filters.ProductMatchesPredicate

/**
 * Content renderer for the product list in a category.
 * Displays the loaded products with click handling.
 */
internal class CategoryListContent(
    val source: DiscoverState,
    val onEvent: (CategoryScreenAction) -> Unit,
    val viewState: DiscoverCategoriesViewState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Precondition: source must be DiscoverState.WithProducts; any other state throws
        // ClassCastException here.
        lazyListScope.addProductItems(
            (source as DiscoverState.WithProducts).products.map { ExploreSectionItem(it, null, null) },
            ProductClickHandler(onEvent = onEvent),
            ProductMatchesPredicate(viewState),
            ProductSelectHandler(onEvent = onEvent)
        )
    }
}
