/*
 * Draws one product card, looked up by index in items, for a horizontal lazy list. Both card
 * callbacks are built from onSelect and the current item, so the list only reports which product
 * was acted on.
 */
package app.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.product.ProductCard

class ProductItemRenderer(
    val items: List<ProductStyleWith>,
    val onSelect: (ProductStyleWith) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Only the first item gets the 20dp leading gap, which gives the row its start inset
        // without padding the list itself.
        if (index == 0) {
            Spacer(modifier = Modifier.width(20.dp))
        }
        // Each card takes 38% of the list's width. In a 400dp list that is 152dp, so with the gaps
        // a bit over two cards are visible.
        Box(
            modifier = with(scope) { Modifier.fillParentMaxWidth(0.38f) },
            contentAlignment = Alignment.TopStart
        ) {
            ProductCard(
                imageUrl = item.imageUrl,
                title = item.title,
                originalPrice = item.originalPrice,
                discountPrice = item.discountPrice,
                discountLabel = item.discountLabel,
                tags = item.tags,
                showWishlistButton = item.showWishlistButton,
                isWishlistItem = item.isWishlistItem,
                enableWishlistButton = item.enableWishlistButton,
                onWishlistToggle = ProductInteractionI(onSelect, item),
                onAddToBagClick = ProductInteractionH(onSelect, item)
            )
        }
        // This 8dp gap follows every item, including the last one.
        Spacer(modifier = Modifier.width(8.dp))
    }
}
