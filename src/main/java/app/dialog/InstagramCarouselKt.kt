/*
 * Renders a horizontally paged carousel of explore items. Each page shows a square user image,
 * overlaid with the product thumbnail, the product name and an optional username label. The
 * pager's current page keys a LaunchedEffect that asks the caller for more items near the end of
 * the list. Tapping a page hands its product back through onItemClicked.
 */
package app.dialog

import app.theme.SlLocals
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.model.ExploreSectionItem
import app.product.showInfo
import app.product.ProductTitle
import app.repository.ProductImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dralavia.sdk.internal.repository.Product

/**
 * Callers own the item list, and this composable only reads it and reports clicks and load-more
 * requests.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun InstagramCarousel(
    items: List<ExploreSectionItem>,
    onItemClicked: (Product) -> Unit,
    onLoadMore: () -> Unit,
) {
    val listState = rememberPagerState()

    val configuration = androidx.compose.ui.platform.LocalConfiguration.current

    val screenWidth = configuration.screenWidthDp
    // End padding is 23% of the screen width, so on a 400 dp wide screen about 92 dp of the next
    // page peeks in.
    val endPadding = screenWidth * 0.23f


    // Request more items once the pager is close to the end of the list
    LaunchedEffect(listState.currentPage) {
        // The effect re-runs only when the page changes, not when the list grows. With 10 items it
        // fires on each change to page 8 or later. An empty list fires at once, since 0 >= -2.
        if (listState.currentPage >= items.size - 2) {
            onLoadMore()
        }
    }
    HorizontalPager(
        count = items.size,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(end = endPadding.dp),
        state = listState) {
        // getOrNull leaves a page blank rather than throwing when the index is out of range.
        val item = items.getOrNull(it)
        if (item != null) {
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .clickable { onItemClicked(item.product) }) {
                // The square user image sets the box's height, and the overlay row is pinned to
                // its bottom-start corner.
                ProductImageView(imageUrl = item.userImage,
                    modifier = Modifier.aspectRatio(1f))
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.BottomStart),
                    verticalAlignment = Alignment.Bottom) {
                    // The thumbnail is drawn only when thumbnailImage returns one, and the spacer
                    // stays either way.
                    item.product.thumbnailImage()?.let { thumbnail ->
                        ProductImageView(imageUrl = thumbnail.url,
                            modifier = Modifier
                                .size(40.dp)
                                .aspectRatio(0.6666667f))
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        showInfo(
                            Modifier, data = app.product.LabelData(
                                textColor = SlLocals.colors.textPrimary,
                                backgroundColor = SlLocals.colors.surfacePrimary,
                                text = item.product.name,
                            )
                        )
                        // The username label appears only for a non-null userName and is prefixed
                        // with an at sign.
                        item.userName?.let {
                            showInfo(
                                Modifier,
                                data = app.product.LabelData(
                                    textColor = SlLocals.colors.brandHighlight,
                                    backgroundColor = SlLocals.colors.surfacePrimary,
                                    text = "@${it}",
                                )
                            )
                        }
                    }
                }
            }

        }
    }

}
