/*
 * Emits one lazy-list item per color swatch, each showing the swatch image with a divider under
 * the selected one and equal-height spacing under the rest. Selection is matched by article
 * number, and clicks reach onSwatchClick only when the row allows selection. The first and last
 * items also carry 20dp horizontal spacers that pad the ends of the row.
 */
package app.productdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import app.theme.SlLocals.LocalSlColors
import com.dralavia.sdk.internal.repository.ProductColorSwatch

internal class SwatchRowContent(
    private val swatches: List<ProductColorSwatch>,
    private val selectedSwatch: ProductColorSwatch?,
    private val style: ColorSelectorData,
    private val selectable: Boolean,
    private val onSwatchClick: (ProductColorSwatch) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * A null key leaves items keyed by position; an empty swatch list emits no items.
     */
    override fun invoke(scope: LazyListScope) { scope.items(
        count = swatches.size,
        key = null,
        contentType = IndexedListLookup(swatches)
    ) { index ->
        val swatch = swatches[index]

        // The leading gap lives inside the first item, so with a single swatch that one item gets
        // both the leading and the trailing gap.
        if (index == 0) {
            Spacer(
                Modifier.width(20.dp)
            )
        }


        // Compared by articleNo alone, so a different swatch object with the same article number
        // still counts as selected.
        val isSelected =
            swatch.articleNo == selectedSwatch?.articleNo
        val imageUrl = swatch.imageUrl


        // A swatch with a null or empty image URL draws nothing but its end spacers, while still
        // taking an item index.
        if (!imageUrl.isNullOrEmpty()) {


            // Shape of the clickable outline: a circle style becomes 25dp corners, a rectangle
            // 8dp, any other shape is used unchanged; the image box below still clips to
            // style.shape itself.
            val shape =
                when (style.shape) {
                    CircleShape ->
                        RoundedCornerShape(25.dp)


                    RectangleShape ->
                        RoundedCornerShape(8.dp)


                    else -> style.shape
                }


            // Example: with only one swatch, or for the swatch already selected, clicking is
            // disabled even when selectable is true.
            val enabled =
                selectable &&
                        swatches.size > 1 &&
                        !isSelected


            // Clipping comes before clickable so the press feedback stays inside the shape, and
            // padding comes after it so the padded area is part of the touch target.
            Column(
                modifier = Modifier
                    .clip(shape)
                    .clickable(
                        enabled = enabled
                    ) {
                        onSwatchClick(swatch)
                    }
                    .padding(
                        style.padding
                    ),
                horizontalAlignment =
                    Alignment.CenterHorizontally
            ) {


                Box(
                    modifier = Modifier
                        .size(
                            width =
                                style.colorIndicatorWidth,
                            height =
                                style.colorIndicatorHeight
                        )
                        .clip(style.shape),
                    contentAlignment =
                        Alignment.Center
                ) {


                    // Previews show a bundled swatch image instead of loading the URL
                    val painter =
                        if (LocalInspectionMode.current) {
                            painterResource(com.hm.monki.monkispace.R.drawable.product_image_preview_long_teddy_coat_swatch)
                        } else {
                            rememberAsyncImagePainter(imageUrl)
                        }


                    Image(
                        painter = painter,
                        contentDescription = swatch.colorName
                    )
                }


                // Selected swatches get a spacer followed by a divider filled with the theme's
                // textPrimary color.
                if (isSelected) {


                    Spacer(
                        modifier = Modifier.height(
                            style.spacing
                        )
                    )


                    Box(
                        modifier = Modifier
                            .width(
                                style.dividerWidth
                            )
                            .height(
                                style.dividerHeight
                            )
                            .background(
                                LocalSlColors.current
                                    .textPrimary
                            )
                    )
                } else {
                    // Matches the selected swatch's total height, e.g. spacing 4dp plus divider
                    // 2dp gives 6dp, so items stay aligned when the selection moves.
                    Spacer(
                        modifier = Modifier.height(
                            style.spacing +
                                    style.dividerHeight
                        )
                    )
                }
            }
        }
        if (index == swatches.lastIndex) {
            Spacer(
                Modifier.width(20.dp)
            )
        }
    } }
}
