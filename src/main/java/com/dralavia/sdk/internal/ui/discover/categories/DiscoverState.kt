/*
 * Models the discover product list as one sealed type: three fixed states with no products, plus
 * WithProducts, which carries the list and its paging flags. Transitions are made by returning new
 * values.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import com.dralavia.sdk.internal.repository.Product

internal sealed interface DiscoverState {
    val products: List<Product>
    val pagingItemIndex: Int
    val hasMore: Boolean
    val isLoadingMore: Boolean
    fun startLoadingMore(): DiscoverState

    /** Applies [action] only to a [WithProducts] state; any other state is returned unchanged. */
    fun update(action: WithProducts.() -> WithProducts): DiscoverState {
        return when (this) {
            is WithProducts -> action()
            else -> this
        }
    }


    /**
     * Unlike Error and Empty, Loading reports hasMore as true.
     */
    data object Loading : DiscoverState {
        override val products: List<Product> = listOf()
        override val hasMore = true
        override val isLoadingMore = false
        override val pagingItemIndex = 0

        /**
         * update passes any state that is not WithProducts straight through, so
         * Loading.startLoadingMore() returns Loading itself and the copy block never runs. Error
         * and Empty behave the same way.
         */
        override fun startLoadingMore() = update {
            copy(isLoadingMore = true)
        }
    }

    data object Error : DiscoverState {
        override val products: List<Product> = listOf()
        override val hasMore = false
        override val isLoadingMore = false
        override val pagingItemIndex = 0

        override fun startLoadingMore() = update {
            copy(isLoadingMore = true)
        }
    }

    data object Empty : DiscoverState {
        override val products: List<Product> = listOf()
        override val hasMore = false
        override val isLoadingMore = false
        override val pagingItemIndex = 0

        override fun startLoadingMore() = update {
            copy(isLoadingMore = true)
        }
    }

    /**
     * This is the only state whose fields vary, and pagingItemIndex is not checked against the
     * size of products here.
     */
    data class WithProducts(
        override val products: List<Product>,
        override val pagingItemIndex: Int,
        override val hasMore: Boolean,
        override val isLoadingMore: Boolean
    ) : DiscoverState {

        /**
         * For example, WithProducts(items, 20, true, false).startLoadingMore() gives
         * WithProducts(items, 20, true, true), with products, index and hasMore kept.
         */
        override fun startLoadingMore() = update {
            copy(isLoadingMore = true)
        }
    }
}
