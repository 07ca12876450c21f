/*
 * Draws a product as a card with an optional thumbnail on the left, a text column of tag labels,
 * name, size, colour and a discount row, and a price pinned to the card's bottom-right corner.
 * renderProduct and renderOrderLineItem only unpack their models and pass the fields to
 * renderProductDetails, which does all of the layout. The order-item path also chooses a
 * strike-through for the price and an optional status label to place at the top of the text
 * column. All three are composables, so they must be called from within a composition.
 */
package app.previews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R as MonkiR
import com.dralavia.sdk.internal.common.Tag
import com.dralavia.sdk.internal.repository.Product
import app.basket2.Price
import app.checkout.model.OrderStatus2
import app.orderview.OrderViewLineItem
import app.common.hasFinalSaleTag
import app.common.hasResellTag
import app.image.NetworkImage as SlImage
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

/**
 * Passes null for textDecoration and leaves the content slot at its default, so a plain product
 * never gets a struck-through price or a status label.
 */
@Composable
fun renderProduct(product: Product) = product.run {

    renderProductDetails(name,
        product.thumbnailImage()?.url,
        sizeName,
        colorName,
        originalPrice,
        discountInCurrency,
        product.discountPrice,
        product.tags,
        null
    )
}

/**
 * Every nullable field hides its own piece of the layout when it is null. The content slot, when
 * given, is drawn first in the text column and is followed by an 8dp gap.
 */
@Composable
fun renderProductDetails(
    productName: String,
    imageUrl: String?,
    sizeName: String?,
    colorName: String?,
    originalPrice: Price?,
    discountInCurrency: Price?,
    discountPrice: Price?,
    tags: List<Tag>,
    textDecoration: TextDecoration? = null,
    content: @Composable (ColumnScope.() -> Unit)? = null,
) {

    // The resell and final-sale checks are independent, so a product can show both labels, with
    // resell drawn first.
    val resell = hasResellTag(tags)
    val finalSale =  hasFinalSaleTag(tags)

    // A zero discount is not shown.
    var discountAmount = discountInCurrency?.formatAmount(false)
    // Only the exact formatted text "0" counts as zero here. Clearing discountAmount also hides
    // the whole original-price row, because the check before that row needs discountAmount to be
    // non-null.
    if (discountAmount == "0") discountAmount = null

    Box(
        modifier = Modifier.widthIn(min = 376.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row {
            // Without an image URL, both the image and its 12dp gap are skipped, so the text
            // column starts at the card's left edge.
            if (imageUrl != null) {
                SlImage(
                    imageUrl = imageUrl,
                    modifier = Modifier.width(88.dp).height(124.dp),
                    placeholder = painterResource(MonkiR.drawable.ic_placeholder_image), contentDescription = null,
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            Column(

            ) {
                // The slot lambda runs in the text column's ColumnScope, so whatever it emits
                // stacks vertically with the rows below it.
                content?.let {
                    it()
                    Spacer(modifier = Modifier.height(8.dp))
                }

                if (resell) {
                    val label = stringResource(MonkiR.string.sl_general_resell_label)
                    Text(
                        text = label.applyTextCase(LocalTypography.current.productTagSmall),
                        color = LocalSlColors.current.brandHighlight,
                        style = LocalTypography.current.productTagSmall,
                    )
                }
                if (finalSale) {
                    val label = stringResource(MonkiR.string.sl_general_finalSale_label)
                    Text(
                        text = label.applyTextCase(LocalTypography.current.productTagSmall),
                        color = LocalSlColors.current.brandHighlight,
                        style = LocalTypography.current.productTagSmall,
                    )
                }

                Text(
                    text = productName,
                    color = LocalSlColors.current.textPrimary,
                    style = LocalTypography.current.pSmall,
                )

                Spacer(modifier = Modifier.height(8.dp))

                if (sizeName != null) {
                    Text(
                        text = stringResource(MonkiR.string.sl_orderDetails_productSize_label, sizeName),
                        color = LocalSlColors.current.textPrimary,
                        style = LocalTypography.current.pExtraSmall,
                    )
                }

                // This gap is always emitted, so the spacing stays the same even when size or
                // colour is missing.
                Spacer(modifier = Modifier.height(4.dp))

                if (colorName != null) {
                    Text(
                        text = stringResource(MonkiR.string.sl_orderDetails_productColor_label, colorName),
                        color = LocalSlColors.current.textPrimary,
                        style = LocalTypography.current.pExtraSmall,
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // For example, a discount of "5" with an original price of "25" shows "25" and
                // then "- 5" in the discount colour. If the original price is null, the row is
                // dropped even though the corner price still shows.
                if (discountAmount != null && originalPrice != null) {
                    Row {
                        Text(
                            text = originalPrice.formatAmount(false),
                            color = LocalSlColors.current.textPrimary,
                            style = LocalTypography.current.pExtraSmall,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "- $discountAmount",
                            color = LocalSlColors.current.textDiscount,
                            style = LocalTypography.current.pExtraSmall,
                        )
                    }
                }
            }
        }

        // Falls back to the original price when there is no discounted one.
        val price = discountPrice?.formatAmount(false) ?: originalPrice?.formatAmount(false) ?: ""
        // The price is aligned to the bottom-right of the Box rather than placed in the Row, so it
        // overlays the card's corner. Only this text takes textDecoration.
        Text(
            text = price,
            modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = 4.dp),
            color = LocalSlColors.current.textPrimary,
            textDecoration = textDecoration,
            style = LocalTypography.current.pExtraSmall,
        )
    }
}

@Composable
fun renderOrderLineItem(orderViewLineItem: OrderViewLineItem) =

    orderViewLineItem.run {

        // A missing title becomes an empty name line instead of removing the line.
        val title = this.title ?: ""

        // Unavailable items get their price struck through; every other status leaves it
        // undecorated.
        val textDecoration: TextDecoration? =
            if (status == OrderStatus2.Unavailable) TextDecoration.LineThrough else null


        // The unavailable check comes first, so an item that is both unavailable and refunded
        // shows only the unavailable label.
        val content: (@Composable ColumnScope.() -> Unit)? =
            if (status == OrderStatus2.Unavailable) {

                { OrderItemStatus.ItemUnavailableLabel() }

            } else if (this.isRefunded) {

                { OrderItemStatus.ItemReturnedLabel(returnedDate) }

            } else null

        // whitePrice is passed as the original price and redPrice as the discounted one, so the
        // corner price shows redPrice when it is set and whitePrice otherwise.
        renderProductDetails(
            title,
            thumbnailImageUrl,
            sizeName,
            colorName,
            whitePrice,
            appliedDiscount,
            redPrice,
            tags,
            textDecoration,
            content = content,
        )
    }
