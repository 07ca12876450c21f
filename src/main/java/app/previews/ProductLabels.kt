/*
 * Composable extension functions on Product that draw the small parts of a product preview: size
 * and color lines, resale and final-sale markers, a price row, the thumbnail with an optional tag,
 * the title and an out-of-stock note. Each function reads its typography and colors from the
 * SlLocals composition locals, and each default text style is taken from those locals when the
 * function is called. The functions share no state and can be called in any order, so the caller
 * places them in its own layout.
 */
package app.previews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.basket2.Price
import app.cart.quantity.priceRow
import app.common.applyTextCase
import app.image.NetworkImage
import app.product.LabelData
import app.product.showTagSmall
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.Product

object ProductLabels {

    @Composable
    fun Product.showVariantLabels(
        textStyle: TextStyle = SlLocals.LocalTypography.current.pExtraSmall
    ) {
        // A line appears only when its value is non-null, so a product with neither a size nor a
        // color draws nothing.
        sizeName?.let {
            Text(
                text = stringResource(R.string.sl_general_size_label) + ": " + it,
                color = SlLocals.LocalSlColors.current.textPrimary,
                style = textStyle
            )
        }
        colorName?.let {
            Text(
                text = stringResource(R.string.sl_general_color_label) + ": " + it,
                color = SlLocals.LocalSlColors.current.textPrimary,
                style = textStyle
            )
        }
    }

    @Composable
    fun Product.showMarkers(
        textStyle: TextStyle = SlLocals.LocalTypography.current.productMarkerSmall
    ) {
        if (isResellItem()) {
            // The casing always follows productMarkerSmall, even when another textStyle is passed,
            // so the argument changes only how the text looks.
            Text(
                text = "Second-Hand".applyTextCase(SlLocals.LocalTypography.current.productMarkerSmall),
                color = SlLocals.LocalSlColors.current.brandHighlight,
                style = textStyle
            )
        }
        // This check is independent of the resale check above, so one product can show both
        // markers.
        if (isFinalSale()) {
            Text(
                text = stringResource(R.string.sl_basket_finalSale_label).applyTextCase(
                    SlLocals.LocalTypography.current.productMarkerSmall
                ),
                color = SlLocals.LocalSlColors.current.brandHighlight,
                style = textStyle
            )
        }
    }

    @Composable
    fun Product.showPrice(
        price: Price?,
        modifier: Modifier,
        textStyle: TextStyle = SlLocals.LocalTypography.current.productPriceSmall
    ) {
        // When originalPrice is null nothing is drawn, not even the 6 dp spacer, so the gap
        // appears only together with a price row.
        originalPrice?.let {
            Spacer(Modifier.height(6.dp))
            // A price passed by the caller takes the place of the product's own discountPrice.
            priceRow(
                it, price ?: discountPrice,
                textStyle,
                12f,
                modifier = modifier
            )
        }
    }

    @Composable
    fun Product.showImageWithTag(
        modifier: Modifier,
        imageModifier: Modifier,
        label: LabelData?,
        textStyle: TextStyle = SlLocals.LocalTypography.current.productTagSmall,
        alignment: Alignment = Alignment.TopStart
    ) {
        // The alignment places both the image and the tag inside the Box, and the tag is drawn
        // after the image so it sits on top of it.
        Box(modifier = modifier, contentAlignment = alignment) {
            NetworkImage(
                imageUrl = thumbnailImage()?.url ?: "",
                imageModifier, painterResource(R.drawable.product_image_preview_long_teddy_coat), null
            )
            if (label != null) {
                showTagSmall(data = label, style = textStyle)
            }
        }
    }

    @Composable
    fun Product.showTitle(
        textStyle: TextStyle = SlLocals.LocalTypography.current.productTitleSmall
    ) {
        // As with the markers, the casing follows productTitleSmall whatever textStyle is passed.
        Text(
            text = name.applyTextCase(SlLocals.LocalTypography.current.productTitleSmall),
            color = SlLocals.LocalSlColors.current.textPrimary,
            style = textStyle
        )
    }

    @Composable
    fun Product.showStockStatus(
        inStock: Boolean,
        textStyle: TextStyle = SlLocals.LocalTypography.current.productMarkerSmall
    ) {
        // The text is chosen even while the product is in stock: resale items get the sold label
        // and all other items get the out-of-stock label.
        val markerString = if (isResellItem()) {
            stringResource(R.string.sl_productDetails_resellSold_label)
        } else {
            stringResource(R.string.sl_productDetails_outOfStock_label)
        }
        // The text shows only when inStock is false, and a change in stock animates it in or out
        // instead of making it appear or vanish at once.
        AnimatedVisibility(visible = !inStock) {
            Text(
                text = markerString.applyTextCase(SlLocals.LocalTypography.current.productMarkerSmall),
                color = SlLocals.LocalSlColors.current.textDiscount,
                style = textStyle
            )
        }
    }
}
