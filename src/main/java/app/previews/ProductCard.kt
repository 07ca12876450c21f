package app.previews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.More
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.basket2.Price
import app.product.LabelData
import app.theme.SlLocals
import app.ui.placeholder.placeholderHighlight
import com.google.accompanist.placeholder.material.placeholder

import com.dralavia.sdk.internal.repository.Product

/**
 * Draws one product as a horizontal card with a 20dp leading gap, the image and its label, a 12dp
 * gap, a weighted text column and a trailing box for the optional wishlist button, overflow button
 * and price. useImageTag picks where the price goes: false puts it at the end of the column, true
 * pins it to the bottom end of the trailing box.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ProductCard(
    product: Product,
    modifier: Modifier = Modifier,
    price: Price? = null,
    useImageTag: Boolean = false,
    inStock: Boolean = true,
    labelData: LabelData? = product.discountLabelData(),
    onMoreClick: (() -> Unit)? = null,
    actionContent: @Composable () -> Unit = {},
    onWishlistClick: (() -> Unit)? = null,
) {
    // The show* calls below take ProductLabels as their receiver scope, so they only resolve
    // inside this block.
    with(ProductLabels) {
        // Min intrinsic height makes the row as tall as its tallest child. That gives the
        // fillMaxHeight box a bounded height, so its TopEnd, CenterEnd and BottomEnd children
        // spread over the card's full height.
        Row(
            modifier =
                modifier
                    .fillMaxWidth()
                    .height(intrinsicSize = IntrinsicSize.Min),
        ) {
            // The 20dp leading gap is matched by the 20dp end padding on the bottom-end price and
            // by the skeleton's 20dp start padding.
            Spacer(Modifier.width(20.dp))

            // --- Image with optional tag ---
            product.showImageWithTag(
                Modifier.padding(vertical = 8.dp),
                Modifier
                    .width(88.dp)
                    .height(124.dp),
                labelData,
            )

            Spacer(Modifier.width(12.dp))
            // --- Content column ---
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Title and stock status share a FlowRow, so the stock status wraps to a new line
                // when both don't fit the column's width.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Title
                    product.showTitle()

                    // Stock
                    product.showStockStatus(inStock)
                }

                // Markers
                product.showMarkers()

                // Variant options
                product.showVariantLabels()

                // Price inside the column unless it is shown at the bottom end
                if (!useImageTag) {
                    // Only one of the two showPrice calls runs for a given useImageTag. This one
                    // takes no alignment because the column already stacks it last.
                    product.showPrice(price, Modifier)
                }
            }

            // This box has no weight, so it is measured after the column gets its weighted share
            // and only needs as much width as its own children.
            Box(modifier = Modifier.fillMaxHeight()) {
                // The wishlist button is composed only when a callback is passed; otherwise the
                // top end stays empty.
                onWishlistClick?.let {
                    IconButton(onClick = it, modifier = Modifier.align(Alignment.TopEnd)) {
                        Icon(
                            imageVector = Icons.Filled.Favorite,
                            contentDescription = null,
                        )
                    }
                }

                Icons.Filled.More

                // Overflow menu button
                onMoreClick?.let {
                    IconButton(onClick = it, modifier = Modifier.align(Alignment.CenterEnd)) {
                        // actionContent is composed inside the overflow button, next to its icon,
                        // so it never appears when onMoreClick is null.
                        actionContent()
                        Icon(
                            painter = painterResource(com.hm.monki.monkispace.R.drawable.sl_ic_overflow_more),
                            contentDescription =
                                stringResource(
                                    com.hm.monki.monkispace.R.string.sl_general_more_action,
                                ),
                            tint = SlLocals.colors.textPrimary,
                        )
                    }
                }

                // Price at the bottom end
                if (useImageTag) {
                    // The end and bottom padding keep the price off the card's edge, with 20dp on
                    // the end side.
                    product.showPrice(
                        price,
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 20.dp, bottom = 14.dp),
                    )
                }
            }
        }
    }
}

/**
 * Shows a loading card whose placeholder shapes follow ProductCard's layout: an 88 by 124dp image
 * block, then one block filling the rest of the width.
 */
@Composable
internal fun ProductCardSkeleton() {
    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(vertical = 8.dp)
                .height(IntrinsicSize.Min),
    ) {
        // The 20dp start matches the card's leading spacer. This box's 6dp end padding plus the
        // next box's 6dp start padding gives the card's 12dp gap.
        Box(
            modifier =
                Modifier
                    .padding(start = 20.dp, end = 6.dp)
                    .width(88.dp)
                    .height(124.dp)
                    .placeholder(visible = true, highlight = placeholderHighlight()),
        )

        // fillMaxWidth here takes only the width left after the image box, and the 124dp height
        // matches the image so both blocks line up.
        Box(
            modifier =
                Modifier
                    .padding(start = 6.dp, end = 20.dp)
                    .fillMaxWidth()
                    .height(124.dp)
                    .placeholder(visible = true, highlight = placeholderHighlight()),
        )
    }
}
