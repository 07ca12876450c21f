/*
 * No-argument callback that reports a product's more-options click as a MoreClicked action.
 */
package com.dralavia.sdk.ui.wishlist

import com.dralavia.sdk.internal.repository.Product

internal class MoreClickHandler(
    private val onAction: (WishlistAction) -> Unit,
    private val product: Product,
    private val isSold: Boolean
) : () -> Unit {
    override fun invoke() {
        // The inStock value is the inverse of isSold.
        onAction(WishlistAction.MoreClicked(product, !isSold))
    }
}
