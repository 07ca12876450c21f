/*
 * Models one search tab's results as either a state without products or WithProducts, which holds
 * the loaded list and paging flags. update applies the updater only for WithProducts. UnloadedTab
 * and NotLoadedTab return themselves, so an updater such as ShowLoadingMore has no effect on a tab
 * that has no products yet.
 */
package com.dralavia.sdk.internal.ui.discover.search

import com.dralavia.sdk.internal.repository.Product

internal sealed interface TabState {
    val products: List<Product>?
    val hasMore: Boolean
    val isLoadingMore: Boolean

    fun update(
        updater: (WithProducts) -> TabState,
    ): TabState

    object UnloadedTab : TabState {
        override val products: List<Product>?
            get() = null
        override val hasMore: Boolean
            get() = false
        override val isLoadingMore: Boolean
            get() = false

        override fun update(
            updater: (WithProducts) -> TabState,
        ): TabState {
            return this
        }
    }

    object NotLoadedTab : TabState {
        override val products: List<Product>?
            get() = null
        override val hasMore: Boolean
            get() = false
        override val isLoadingMore: Boolean
            get() = false

        override fun update(
            updater: (WithProducts) -> TabState,
        ): TabState {
            return this
        }
    }

    /**
     * Here products is never null, while the other two states report null products and false for
     * both flags.
     */
    data class WithProducts(
        override val products: List<Product>,
        override val isLoadingMore: Boolean,
        override val hasMore: Boolean,
    ) : TabState {
        override fun update(
            updater: (WithProducts) -> TabState,
        ): TabState {
            return updater(this)
        }
    }
}
