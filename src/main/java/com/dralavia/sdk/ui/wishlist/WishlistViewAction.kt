/*
 * Defines the navigation events the wishlist fragment handles: three object destinations, plus two
 * carrying a Product, where the bottom sheet also takes an inStock flag.
 */
package com.dralavia.sdk.ui.wishlist

import com.dralavia.sdk.internal.repository.Product
import app.basket2.ClearBasketEffectBase

internal sealed interface WishlistViewAction : ClearBasketEffectBase {
    data object Profile : WishlistViewAction

    data object Scanner : WishlistViewAction

    data object Explore : WishlistViewAction

    data class ItemBottomSheet(
        val item: Product,
        val inStock: Boolean,
    ) : WishlistViewAction

    data class PDP(val item: Product) : WishlistViewAction
}
