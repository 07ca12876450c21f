/*
 * Maps a ProductStyleWith onto the shared ProductCard, passing its prices, labels and wishlist
 * flags straight through and wiring the two lambdas into the card's click slots.
 */
package app.product

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.product.ProductCard

/** A "style with" card of the product list: the heart toggles the wishlist, the card opens the product. */
@Composable
fun LazyItemScope.ProductCardView(product: ProductStyleWith, onHeartClick: () -> Unit, onProductClick: () -> Unit) {
    ProductCard(
        imageUrl = product.imageUrl,
        title = product.title,
        price = product.originalPrice,
        altPrice = product.discountPrice,
        label = product.discountLabel,
        labels = product.tags,
        isWishlistVisible = product.showWishlistButton,
        isWishlisted = product.isWishlistItem,
        isWishlistEnabled = product.enableWishlistButton,
        onClick = onHeartClick,
        onAltClick = onProductClick,
        modifier = Modifier.padding(start = 8.dp).fillParentMaxWidth(0.38f),
    )
}
