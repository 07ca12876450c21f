/*
 * Lays out a product's summary block: a title drawn with CopyOnLongClickText, an optional price, a
 * row of optional category, size and color tags, then optional material and condition rows. Each
 * nullable argument simply drops its part, and the column animates its size when parts appear or
 * disappear. Each text goes through applyTextCase with the same typography style it is drawn with.
 */
package app.product

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket2.Price
import app.cart.quantity.priceRow
import app.common.applyTextCase
import app.theme.SlLocals
import app.ui.product.CopyOnLongClickText
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.ProductCategory

@Composable
fun ProductSummary(
    title: String,
    productCategory: ProductCategory?,
    price: Price?,
    colorName: String?,
    sizeName: String?,
    components: String?,
    modifier: Modifier = Modifier,
    articleCondition: String? = null,
) {
    // spacedBy adds 8dp only between children that are actually emitted, so omitted parts leave no
    // empty gaps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CopyOnLongClickText(
            text = title.applyTextCase(SlLocals.LocalTypography.current.productTitleLarge),
            style = SlLocals.LocalTypography.current.productTitleLarge,
            color = SlLocals.LocalSlColors.current.textPrimary
        )
        // Only the original price is passed, with discountedPrice left null, so no discounted
        // price is given to priceRow here.
        price?.let {
            priceRow(
                originalPrice = it, discountedPrice = null,
                style = SlLocals.LocalTypography.current.productPriceLarge
            )
        }
        // The tags sit side by side with no arrangement spacing. The gaps come from the 12dp
        // spacers after category and size, while color, drawn last, has no spacer after it.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            productCategory?.let {
                Text(
                    text = it.name.applyTextCase(SlLocals.LocalTypography.current.labelExtraSmall),
                    style = SlLocals.LocalTypography.current.labelExtraSmall,
                    color = SlLocals.LocalSlColors.current.textPrimary
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Size is shown as a tertiary-colored label, followed by the value with a leading
            // space; for example, size "M" renders the label and then " M".
            sizeName?.let {
                Text(
                    text = stringResource(R.string.sl_general_size_label).applyTextCase(SlLocals.LocalTypography.current.labelExtraSmall),
                    style = SlLocals.LocalTypography.current.labelExtraSmall,
                    color = SlLocals.LocalSlColors.current.textTertiary
                )
                Text(
                    text = " $it".applyTextCase(SlLocals.LocalTypography.current.labelExtraSmall),
                    style = SlLocals.LocalTypography.current.labelExtraSmall,
                    color = SlLocals.LocalSlColors.current.textPrimary
                )
                Spacer(modifier = Modifier.width(12.dp))

            }
            // Here the space goes on the label instead. The color value uses CopyOnLongClickText
            // like the title, rather than plain Text.
            colorName?.let {
                Text(
                    text = (stringResource(R.string.sl_general_color_label) + " ").applyTextCase(SlLocals.LocalTypography.current.labelExtraSmall),
                    style = SlLocals.LocalTypography.current.labelExtraSmall,
                    color = SlLocals.LocalSlColors.current.textTertiary
                )
                CopyOnLongClickText(
                    text = it.applyTextCase(SlLocals.LocalTypography.current.labelExtraSmall),
                    style = SlLocals.LocalTypography.current.labelExtraSmall,
                    color = SlLocals.LocalSlColors.current.textPrimary
                )
            }
        }
        // Material and condition reuse LabelValueRow with a localized heading. articleCondition
        // defaults to null, so callers that omit it get no condition row.
        components?.let { LabelValueRow(title = stringResource(R.string.sl_productDetails_material_label), body = it) }
        articleCondition?.let { LabelValueRow(title = stringResource(R.string.sl_productDetails_condition_label), body = it) }
    }
}
