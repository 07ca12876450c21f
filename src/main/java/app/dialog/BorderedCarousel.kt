/*
 * Shows a horizontally paged carousel of product cards and asks for more items as the user nears
 * the end. Each card shows a cover image, an optional wishlist toggle, tag chips, a title and
 * prices. One pager state, sized from the list, drives the paging, the load-more effect keyed on
 * the current page, and the page indicator. Taps on the card and on the wishlist button send the
 * item's product back through the matching callbacks.
 */
package app.dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.checkout.model.ExploreSectionItem
import app.product.PagerIndicator
import app.product.ProductOriginalPrice
import app.product.ProductPrice
import app.product.ProductTitle
import app.ui.product.WishlistButton
import ui.flowlayout.FlowLayout
import com.dralavia.sdk.internal.repository.Product

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BorderedCarousel(
    items: List<ExploreSectionItem>,
    onItemClicked: (Product) -> Unit,
    onLoadMore: () -> Unit,
    isWishlistItem: (Product) -> Boolean,
    onWishlistClicked: (Product) -> Unit,
    showWishlist: Boolean = true,
    @Suppress("UNUSED_PARAMETER") hasMore: Boolean = true,
) {
    // The page count is a lambda read again on recomposition, so the pager follows the list as it
    // grows after each load-more.
    val pagerState = rememberPagerState { items.size }

    // End padding is 23% of the screen width in dp, so part of the next card stays visible; on a
    // 360dp screen that is 82.8dp.
    val padding = LocalConfiguration.current.screenWidthDp * 0.23f

    val paddingValues = PaddingValues(
        end = padding.dp
    )

    Box(
        modifier = Modifier
            .fillMaxWidth(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // Ask for more items once the pager gets close to the last page
        LaunchedEffect(pagerState.currentPage) {
            // With 10 items this fires on pages 8 and 9, once per page change because the effect
            // is keyed on currentPage. With an empty list, 0 >= -2 holds, so it fires straight
            // away.
            if (pagerState.currentPage >= items.size - 2) {
                onLoadMore()
            }
        }

        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.TopCenter),
            state = pagerState,
            contentPadding = paddingValues
        ) { index ->
            items.getOrNull(index)?.let { carouselItem ->

                val product = carouselItem.product

                // The whole card, padded 20dp from its start, is tappable and reports the item's
                // product.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 20.dp)
                        .clickable(
                            onClick = { onItemClicked(carouselItem.product) }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {

                    // The 2:3 aspect ratio sets the card's height from its width, so every page
                    // has the same height.
                    ProductImageView(
                        imageUrl = product.coverImage()?.url,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .aspectRatio(2f / 3f)
                    )
                    // The button is still drawn with its wishlisted state when disabled; it is
                    // disabled if articleNo is null or empty, or the product is a resell item.
                    if (showWishlist) {
                        WishlistButton(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(12.dp),
                            isWishlisted = isWishlistItem(
                                product
                            ),
                            isEnabled = !product.articleNo.isNullOrEmpty() && !product.isResellItem(),
                            onClick = {
                                onWishlistClicked(carouselItem.product)
                            }
                        )
                    }


                    // The text block sits over the bottom of the image because the parent Box
                    // stacks its children.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .align(Alignment.BottomStart)
                            .padding(horizontal = 20.dp, vertical = 24.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Chips are limited to half the card width and wrap onto new rows, with
                        // 4dp gaps between chips and rows.
                        FlowLayout(
                            modifier = Modifier.fillMaxWidth(0.5f),
                            horizontalGap = 4.dp,
                            verticalGap = 4.dp
                        ) {
                            TagChipsContent(carouselItem)
                        }

                        ProductTitle(
                            text = product.name
                        )

                        Row(
                            modifier = Modifier.fillMaxWidth(1f),
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The original price is shown only when present, and it is passed
                            // along with the discount price.
                            product.originalPrice?.let {
                                ProductOriginalPrice.originalPrice(
                                    it,
                                    product.discountPrice
                                )
                            }
                            // This value is shown only when non-null and is converted to Double
                            // before it is passed as the price.
                            product.discountPercentageBeforeBasketDiscount?.let {
                                ProductPrice(
                                    price = it.toDouble()
                                )
                            }
                        }
                    }
                }
            }
        }

        // The indicator is hidden for an empty list or a single item.
        if (items.size > 1) {
            PagerIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                pagerState = pagerState
            )
        }
    }
}
