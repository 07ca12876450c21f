/*
 * Lays out a titled product section whose items appear in a FullscreenCarousel, forwarding the
 * click, wishlist, load-more and hasMore inputs unchanged.
 */
package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.model.ExploreSectionItem
import app.common.applyTextCase
import app.theme.SlLocals
import com.dralavia.sdk.internal.repository.Product

@Composable
fun ProductGridSection(
    title: String,
    items: List<ExploreSectionItem>,
    isWishlistItem: (Product) -> Boolean,
    onItemClicked: (Product) -> Unit,
    onWishlistClicked: (Product) -> Unit,
    hasMore: Boolean,
    onLoadMore: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(1f)) {
        Text(
            title.applyTextCase(SlLocals.LocalTypography.current.labelLarge),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            style = SlLocals.LocalTypography.current.labelLarge
        )

        // Arguments are passed by position, so they must follow FullscreenCarousel's parameter
        // order; onItemClicked and onWishlistClicked share a type, so swapping them would still
        // compile.
        FullscreenCarousel(items, onItemClicked, onLoadMore, isWishlistItem, onWishlistClicked, hasMore)
    }
}
