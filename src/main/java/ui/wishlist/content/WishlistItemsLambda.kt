/*
 * Renders one wishlist row inside a lazy list. The index picks a product, and whether the state's
 * sold items contain it decides the card's stock flag. The same removal callback goes to both the
 * click handler and the more-options handler.
 */
package ui.wishlist.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.previews.ProductCard
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.ui.wishlist.ItemClickHandler
import com.dralavia.sdk.ui.wishlist.MoreClickHandler
import com.dralavia.sdk.ui.wishlist.WishlistState

internal class WishlistItemsLambda(
    val items: List<Product>,
    val wishlistState: WishlistState.WithWishlist,
    val onRemoveClick: (Product) -> Unit,
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // items[index] throws for an index outside the list, so the lazy list's item count must
        // come from this same list.
        val item = items[index]
        // contains compares with equals, so a product counts as sold when an equal instance is in
        // soldItems.
        val isProductSoldOut = wishlistState.soldItems.contains(item)
        ProductCard(
            item,
            modifier = Modifier
                .clickable(onClick = ItemClickHandler(onRemoveClick, item))
                .animateItemPlacement(),
            inStock = !isProductSoldOut,
            onMoreClick = MoreClickHandler(
                onRemoveClick = onRemoveClick,
                product = item,
                isSoldOut = isProductSoldOut
            )
        )
    }
}
