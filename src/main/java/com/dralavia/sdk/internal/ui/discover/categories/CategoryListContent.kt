package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.foundation.lazy.LazyListScope
import app.checkout.model.ExploreSectionItem
import products.addProductItems

/**
 * Content renderer for the product list in a category.
 * Displays the loaded products with click handling.
 */
class CategoryListContent(
    val source: DiscoverState,
    val onEvent: (CategoryScreenAction) -> Unit,
    val viewState: DiscoverCategoriesViewState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Precondition: source must be DiscoverState.WithProducts; any other state throws
        // ClassCastException here.
        addProductItems(
            lazyListScope,
            (source as DiscoverState.WithProducts).products.map { ExploreSectionItem(it, null, null) },
            ProductClickHandler(onEvent = onEvent),
            ProductMatchesPredicate(viewState),
            ProductSelectHandler(onEvent = onEvent)
        )
    }
}
