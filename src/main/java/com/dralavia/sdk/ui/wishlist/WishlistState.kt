/*
 * Models the wishlist screen as loading, error, or loaded with current items and sold items in
 * separate lists.
 */
package com.dralavia.sdk.ui.wishlist

import com.dralavia.sdk.internal.repository.Product

public sealed interface WishlistState {
    public data object Loading : WishlistState
    public data class WithWishlist(
        val items: List<Product>,
        val soldItems: List<Product>
    ) : WishlistState
    public data object Error : WishlistState
}
