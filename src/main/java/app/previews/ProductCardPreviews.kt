/*
 * Collects composable preview lambdas that render ProductCard with the shared resellProduct and
 * teddyCoatProduct fixtures, varying tags, an optional discount label and callback arguments.
 * Shared no-op objects stand in wherever a handler is passed, and omitted arguments fall back to
 * ProductCard's defaults.
 */
package app.previews

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dralavia.OfferType
import app.product.LabelData
import app.repository.resellProduct
import app.repository.teddyCoatProduct
import app.theme.SlLocals.LocalSlColors
import app.ui.BrushStyle
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.common.Tag

object ProductCardPreviews {
    /**
     * Tint is read from LocalSlColors at composition time, so it follows the colours the
     * surrounding theme provides.
     */
    val closeIconPreviewContent = @Composable {
        Icon(
            painter = painterResource(R.drawable.sl_ic_close_small_new),
            contentDescription = stringResource(R.string.sl_general_close_action),
            tint = LocalSlColors.current.textPrimary,
        )
    }

    /**
     * Emits nothing, filling a composable slot without drawing.
     */
    val emptyPreviewContent = @Composable {
        /* do nothing */
    }

    /**
     * Same call as outlinedProductPreview apart from which no-op instance handles wishlist clicks.
     */
    private val defaultProductPreview = @Composable {
        ProductCard(
            product = resellProduct,
            onWishlistClick = EmptyAction2.instance
        )
    }

    /**
     * The list plus operator prepends "Final sale" to a new tag list, so the shared
     * teddyCoatProduct keeps its tags.
     */
    private val finalSaleProductPreview = @Composable {
        ProductCard(
            product = teddyCoatProduct.copy(
                tags = listOf(Tag("Final sale")) + teddyCoatProduct.tags
            ),
            labelData = LabelData(
                textColor = BrushStyle.discountTextColor,
                backgroundColor = BrushStyle.discountBackgroundColor,
                text = "-50%",
                type = OfferType.Discount
            ),
        )
    }

    /**
     * Five previews share this label: "-50%", OfferType.Discount and BrushStyle's discount
     * colours.
     */
    private val discountedProductPreview = @Composable {
        ProductCard(
            product = teddyCoatProduct,
            labelData = LabelData(
                textColor = BrushStyle.discountTextColor,
                backgroundColor = BrushStyle.discountBackgroundColor,
                text = "-50%",
                type = OfferType.Discount
            )
        )
    }

    private val discountProductPreview = @Composable {
        ProductCard(
            product = teddyCoatProduct,
            labelData = LabelData(
                textColor = BrushStyle.discountTextColor,
                backgroundColor = BrushStyle.discountBackgroundColor,
                text = "-50%",
                type = OfferType.Discount
            )
        )
    }

    /**
     * Adds the EmptyAction3 no-op as actionContent on top of the discount label.
     */
    private val productFooterPreview = @Composable {
        ProductCard(
            product = teddyCoatProduct,
            labelData = LabelData(
                textColor = BrushStyle.discountTextColor,
                backgroundColor = BrushStyle.discountBackgroundColor,
                text = "-50%",
                type = OfferType.Discount
            ),
            actionContent = EmptyAction3.instance
        )
    }

    private val finalSaleTagPreview = @Composable {
        // toMutableList copies the tags, so appending "FINAL SALE" leaves the fixture untouched.
        val tags = teddyCoatProduct.tags.toMutableList()
        tags.add(Tag("FINAL SALE"))
        ProductCard(
            product = teddyCoatProduct.copy(
                tags = tags
            ),
            labelData = LabelData(
                textColor = BrushStyle.discountTextColor,
                backgroundColor = BrushStyle.discountBackgroundColor,
                text = "-50%",
                type = OfferType.Discount
            ),
            onWishlistClick = EmptyAction4.instance
        )
    }

    /**
     * The only preview here that renders ProductCardSkeleton instead of ProductCard.
     */
    private val productSectionPreview = @Composable {
        ProductCardSkeleton()
    }

    /**
     * Passes only the product; every other ProductCard parameter keeps its default.
     */
    private val productCardPreview = @Composable {
        ProductCard(
            product = teddyCoatProduct
        )
    }

    private val outlinedProductPreview = @Composable {
        ProductCard(
            product = resellProduct,
            onWishlistClick = EmptyAction.instance
        )
    }
}
