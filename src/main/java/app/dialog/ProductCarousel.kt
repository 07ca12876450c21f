/*
 * Shows a full-width section with a styled title above a ProductGrid, passing the caller's
 * wishlist query, wishlist toggle and hasMore flag straight through to the grid.
 */
package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.model.ExploreSectionItem
import app.common.applyTextCase
import app.theme.SlLocals
import app.ui.product.ProductGrid
import com.dralavia.sdk.internal.repository.Product

@Composable
fun ProductCarousel(
    title: String,
    items: List<ExploreSectionItem>,
    isWishlistItem: (Product) -> Boolean,
    onItemClicked: (Product) -> Unit,
    onWishlistClicked: (Product) -> Unit,
    hasMore: Boolean
) {
    // wrapContentHeight lets the column take the height of the title plus grid instead of
    // stretching vertically.
    Column(
        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
    ) {
        // The casing and the style both come from the same labelLarge typography in SlLocals, so
        // the title's case stays in step with its font.
        Text(
            title.applyTextCase(SlLocals.LocalTypography.current.labelLarge),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            style = SlLocals.LocalTypography.current.labelLarge
        )
        // The grid's item callback takes a second argument, which is dropped here so callers only
        // ever receive the clicked Product.
        ProductGrid(
            items = items,
            onItemClicked = { product, _ -> onItemClicked(product) },
            isWishlistItem = isWishlistItem,
            onWishlistClicked = onWishlistClicked,
            hasMore = hasMore,
        )
    }
}
