/*
 * Renders a titled product section and picks the carousel from the section type: InstagramModel
 * sections use InstagramCarousel, and every other type uses BorderedCarousel with the wishlist
 * callbacks and hasMore flag.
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
import app.checkout.model.SectionType
import app.common.applyTextCase
import app.theme.SlLocals
import com.dralavia.sdk.internal.repository.Product

@Composable
fun ProductSection(
    title: String,
    items: List<ExploreSectionItem>,
    sectionType: SectionType,
    onItemClicked: (Product) -> Unit,
    isWishlistItem: (Product) -> Boolean,
    onWishlistClicked: (Product) -> Unit,
    hasMore: Boolean,
    onLoadMore: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(1f)) {
        // The title takes its casing and style from the labelLarge typography, as in the other
        // section composables.
        Text(
            text = title.applyTextCase(SlLocals.LocalTypography.current.labelLarge),
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            style = SlLocals.LocalTypography.current.labelLarge
        )

        when (sectionType) {
            SectionType.InstagramModel -> {
                // Only items, item clicks and load-more are passed here, so for this type
                // isWishlistItem, onWishlistClicked and hasMore have no effect.
                InstagramCarousel(items, onItemClicked, onLoadMore)
            }

            else -> BorderedCarousel(items, onItemClicked, onLoadMore, isWishlistItem, onWishlistClicked,hasMore=hasMore)
        }
    }
}
