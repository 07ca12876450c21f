/*
 * Defines the closed set of user intents the discover screen sends to its view model. Selections
 * carry the chosen collection, category, store, tab index or query text, while the object cases
 * carry no data.
 */
package com.dralavia.sdk.ui.discover

import com.dralavia.sdk.internal.repository.ProductCategory
import app.config.PromotedStore
import app.repository.ProductSource
import app.dralavia.ViewAction

sealed class DiscoverAction : ViewAction {

    class CollectionSelected(val collection: ProductSource) : DiscoverAction()

    class CategorySelected(val category: ProductCategory) : DiscoverAction()

    class StoreSelected(val promotedStore: PromotedStore) : DiscoverAction()

    object ShowFilters : DiscoverAction()

    object ClearFilters : DiscoverAction()

    object Retry : DiscoverAction()

    object Reload : DiscoverAction()

    object Dismiss : DiscoverAction()

    object OpenSearch : DiscoverAction()

    /**
     * Position in the view state's top category list, stored as given without a range check.
     */
    class TabSelected(val index: Int) : DiscoverAction()

    class SearchQueryChanged(val input: String) : DiscoverAction()
}
