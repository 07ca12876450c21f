/*
 * Closed set of actions the wishlist screen emits; being sealed, a when over it can be exhaustive.
 */
package com.dralavia.sdk.ui.wishlist

import app.dralavia.ViewAction
import com.dralavia.sdk.internal.repository.Product

public sealed interface WishlistAction : ViewAction {
    public data class ItemClicked(val item: Product) : WishlistAction
    /**
     * MoreClickHandler sets inStock to the opposite of its isSold flag.
     */
    public data class MoreClicked(val item: Product, val inStock: Boolean) : WishlistAction
    public data object ProfileClicked : WishlistAction
    public data object ContinueShoppingClicked : WishlistAction
    public data object Retry : WishlistAction
}
