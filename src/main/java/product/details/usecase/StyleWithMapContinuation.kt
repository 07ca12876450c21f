/*
 * Recomputes each style-with item's wishlist flag against a wishlist and builds a new item with
 * the other fields copied across.
 */
package product.details.usecase

import app.product.ProductStyleWith
import extensions.containsProduct
import app.checkout.model.Wishlist

// Marks the style-with items that are in the wishlist; without a wishlist the items stay as they are.
internal fun mapStyleWith(item: List<ProductStyleWith>, wishlist: Wishlist?): List<ProductStyleWith> {
    // With no wishlist the input list is returned as is, so each item keeps its earlier
    // isWishlistItem value.
    if (wishlist == null) {
        return item
    }
    return item.map { item ->
        val isWishlistItem = wishlist.items?.containsProduct(item.product) ?: false
        // Both button flags carry over unchanged from the input item.
        val showWishlistButton = item.showWishlistButton
        val enableWishlistButton = item.enableWishlistButton
        ProductStyleWith(
            product = item.product,
            articleNo = item.articleNo,
            imageUrl = item.imageUrl,
            title = item.title,
            originalPrice = item.originalPrice,
            discountPrice = item.discountPrice,
            discountLabel = item.discountLabel,
            tags = item.tags,
            tagLabelSecondary = item.tagLabelSecondary,
            showWishlistButton = showWishlistButton,
            enableWishlistButton = enableWishlistButton,
            isWishlistItem = isWishlistItem
        )
    }
}
