/*
 * Shows a swipeable carousel of explore items at full width and a 2:3 aspect ratio, one product
 * per page. The pager takes its page count from the item list. Its current page drives an effect
 * that asks the caller for more items. Each page layers an optional wishlist button and a bottom
 * block of tags, title and prices over the cover image. Clicks, wishlist state and paging are all
 * passed back through the caller's callbacks.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product.ProductOriginalPrice
import app.product.ProductPrice
import app.product.ProductTitle
import app.product.PagerIndicator
import app.product.showInfo
import app.repository.ProductImage
import app.ui.common.toTagLabels
import app.checkout.model.ExploreSectionItem
import app.ui.product.WishlistButton
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import com.dralavia.sdk.internal.repository.Product

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun FullscreenCarousel(
    items: List<ExploreSectionItem>,
    onItemClicked: (Product) -> Unit,
    onLoadMore: () -> Unit,
    isWishlistItem: (Product) -> Boolean,
    onWishlistClicked: (Product) -> Unit,
    showWishlist: Boolean = true,
) {
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f)) {
        // The page count is a lambda that reads items.size, so when the list grows after
        // onLoadMore the pager gains pages without a new state.
        val pagerState = rememberPagerState { items.size }
        // Request more items once the pager is within two pages of the end.
        androidx.compose.runtime.LaunchedEffect(pagerState.currentPage) {
            if (pagerState.currentPage >= items.size - 2) onLoadMore()
        }

        HorizontalPager(
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
        ) { pageIndex ->
            val item = items.getOrNull(pageIndex) ?: return@HorizontalPager
            val product = item.product
            // The whole page is tappable and reports its own product.
            Box(modifier = Modifier.fillMaxWidth().clickable { onItemClicked(product) }) {
                ProductImageView(
                    imageUrl = product.coverImage()?.url,
                    modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
                )
                if (showWishlist) {
                    WishlistButton(
                        isWishlisted = isWishlistItem(product),
                        isEnabled = !product.articleNo.isNullOrEmpty() && !product.isResellItem(),
                        onClick = { onWishlistClicked(product) },
                        modifier = Modifier.align(Alignment.TopEnd).padding(12.dp),
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomStart)
                        .padding(horizontal = 20.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        mainAxisSpacing = 4.dp,
                        crossAxisSpacing = 4.dp,
                    ) {
                        toTagLabels(product.tags).forEach { tag -> showInfo(data = tag) }
                    }
                    ProductTitle(text = product.name)
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.fillMaxWidth()) {
                        // The original price is drawn only when present, together with the
                        // discount price.
                        product.originalPrice?.let { original ->
                            ProductOriginalPrice.originalPrice(original, product.discountPrice)
                        }
                        // This is passed the discount percentage and is skipped when there is
                        // none.
                        product.discountPercentageBeforeBasketDiscount?.let { pct ->
                            ProductPrice(pct.toDouble())
                        }
                    }
                }
            }
        }

        // A single item gets no indicator.
        if (items.size > 1) {
            PagerIndicator(
                pagerState = pagerState,
                modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
            )
        }
    }
}
