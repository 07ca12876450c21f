/*
 * Models the three kinds of basket row: a single item, a bundle deal grouping items under a bundle
 * id, and paused items, each exposing an itemRowPosition.
 */
package app.basket.ui2

import com.dralavia.sdk.internal.repository.data.BasketItem

sealed interface BasketRow {
    data class Item(val basketItem: BasketItem) : BasketRow {
        val itemRowPosition = basketItem.itemRowPosition
    }

    data class BundleDeal(
        val basketItems: List<BasketItem>,
        val bundleId: String
    ): BasketRow {
        /**
         * This takes the highest position among the items, and maxOf throws on an empty list, so a
         * bundle needs at least one item.
         */
        val itemRowPosition = basketItems.maxOf { it.itemRowPosition }
    }

    data class PausedItems(val basketItems: List<BasketItem>) : BasketRow {
        val itemRowPosition = basketItems.maxOf { it.itemRowPosition }
    }
}
