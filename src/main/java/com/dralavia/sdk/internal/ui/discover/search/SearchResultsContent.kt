/*
 * Builds the search result list in a LazyListScope: a preview item first, then one product row per
 * product. Item clicks become ProductClicked with the row's index, and wishlist clicks become
 * ProductSelected. The filter predicate decides which products are marked as wishlist items.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.foundation.lazy.LazyListScope
import app.checkout.model.ExploreSectionItem
import app.ui.product.addProductItems
import com.dralavia.sdk.internal.repository.Product

internal class SearchResultsContent(
    private val products: List<Product>,
    private val filter: (Product) -> Boolean,
    private val onAction: (SearchAction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            DiscoverSearchPreviews.DEFAULT_PREVIEW(this)
        }
        scope.addProductItems(
            products = products.map {
                // Each product is wrapped with both remaining fields set to null.
                ExploreSectionItem(
                    product = it,
                    null,
                    null,
                )
            },
            onItemClicked = { product, index ->
                onAction(
                    SearchAction.ProductClicked(
                        product = product,
                        index = index,
                    )
                )
            },
            isWishlistItem = filter,
            onWishlistClicked = { product ->
                onAction(SearchAction.ProductSelected(product))
            }
        )
    }
}
