package app.product

import app.basket2.Price
import com.dralavia.sdk.internal.repository.Product

/** A "style with" card: the product, its card texts and prices, and its wishlist button state. */
data class ProductStyleWith(
    val product: Product,
    val articleNo: String,
    val imageUrl: String,
    val title: String,
    val originalPrice: Price?,
    val discountPrice: Price?,
    val discountLabel: LabelData?,
    val tags: List<LabelData>,
    val tagLabelSecondary: LabelData? = null,
    val showWishlistButton: Boolean,
    val enableWishlistButton: Boolean,
    val isWishlistItem: Boolean = false,
)
