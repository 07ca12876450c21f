/*
 * Marks a tab that has products as loading more, and keeps its products and hasMore unchanged.
 */
package com.dralavia.sdk.internal.ui.discover.search

internal object ShowLoadingMore : (TabState.WithProducts) -> TabState.WithProducts {
    override fun invoke(productState: TabState.WithProducts): TabState.WithProducts {
        return productState.copy(
            isLoadingMore = true,
            products = productState.products
        )
    }
}
