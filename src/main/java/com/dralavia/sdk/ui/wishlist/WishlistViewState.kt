/*
 * Holds the wishlist screen's state, which withCatalog rebuilds from a Wishlist into products
 * ordered by date added.
 */
package com.dralavia.sdk.ui.wishlist

import app.checkout.model.Wishlist
import app.checkout.model.WishlistItem
import app.config.SlSessionState
import app.repository.Store
import app.repository.toProduct

/**
 * showProfile needs the profile flag on and storeTagsDisabled not true; a null store counts as not
 * disabled.
 */
data class WishlistViewState(
    val store: Store?,
    val wishlistState: WishlistState = WishlistState.Loading,
    val showProfile: Boolean = SlSessionState.sessionHelper.featureFlags.profile && store?.storeTagsDisabled != true
) {

    // orders wishlist items by the date they were added
    private class ProductIdComparator : Comparator<WishlistItem> {
        /**
         * Ascending order, so an item added at time 2 sorts before one added at time 5.
         */
        override fun compare(p0: WishlistItem, p1: WishlistItem): Int {
            return compareValues(p0.dateAdded, p1.dateAdded)
        }

    }

    fun withCatalog(
        wishlist: Wishlist?
    ): WishlistViewState {
        // A null wishlist or item list gives an empty catalog, and earlier stock results are
        // always cleared.
        val catalog = wishlist?.items?.sortedWith(ProductIdComparator())
            ?.map { it.item.toProduct() } ?: emptyList()
        return copy(
            wishlistState = WishlistState.WithWishlist(
                items = catalog,
                soldItems = emptyList()
            )
        )
    }
}
