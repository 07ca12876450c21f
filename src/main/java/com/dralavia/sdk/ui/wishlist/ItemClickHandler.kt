/*
 * No-argument callback that reports a click on one product as an ItemClicked action.
 */
package com.dralavia.sdk.ui.wishlist

import com.dralavia.sdk.internal.repository.Product

internal class ItemClickHandler(
    private val onAction: (WishlistAction) -> Unit,
    private val product: Product
) : () -> Unit {
    override fun invoke() {
        onAction(WishlistAction.ItemClicked(product))
    }
}
