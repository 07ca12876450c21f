/*
 * Renders the product's heading block: the name, an optional price row, and a line with the
 * selected size and colour. The column animates content size changes, so the block resizes
 * smoothly when the price or size rows appear or disappear. The name and the colour value are
 * drawn with CopyOnLongClickText. The other labels are plain Text, with labels in the tertiary
 * colour and values in the primary colour.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket2.Price
import app.cart.quantity.priceRow
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import app.ui.product.CopyOnLongClickText
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.Product

@Composable
fun ProductSummary(
   product: Product,
   modifier: Modifier = Modifier,
   showSize: Boolean = true,
   price:Price?
) {
   val typography = LocalTypography.current
   val colors = LocalSlColors.current
   Column(
      modifier = modifier
         .fillMaxWidth()
         .padding(horizontal = 20.dp)
         .animateContentSize(),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.Start
   ) {
      CopyOnLongClickText(
         text = product.name.applyTextCase(typography.productTitleLarge),
         style = typography.productTitleLarge,
         color = colors.textPrimary
      )

      // The price row appears only when the product has an originalPrice. The nullable price
      // argument is passed as the discounted price.
      product.originalPrice?.let {
         priceRow(discountedPrice = price, originalPrice = it, style = typography.productPriceLarge)
      }
      Row(
         verticalAlignment = Alignment.Top
      ) {
         // A size counts as selected only when sizeName is non-null and non-empty, so both null
         // and "" skip the size label.
         val hasSelectedSize = product.sizeName?.isNotEmpty() == true
         if (showSize) {
           (if (hasSelectedSize) product.getSize().sizeName else null)?.let { sizeName ->
             val sizeStyle = typography.labelExtraSmall
             Text(
                text = stringResource(id = R.string.sl_general_size_label).applyTextCase(
                   sizeStyle
                ),
                color = colors.textTertiary,
                style = sizeStyle
             )
             Text(
                text = " $sizeName".applyTextCase(
                   sizeStyle
                ),
                color = colors.textPrimary,
                style = sizeStyle
             )
             Spacer(modifier = Modifier.width(12.dp))
           }
         }
         // The colour block appears whenever colorName is non-null. Unlike the size, an empty
         // colour name still shows its label.
         product.colorName?.let { color ->
            val str = stringResource(id = R.string.sl_general_color_label)
            val colorStyle = typography.labelExtraSmall
            // The trailing space after the label separates it from the colour value.
            Text(
               text = "${str} ".applyTextCase(colorStyle),
               color = colors.textTertiary,
               style = colorStyle
            )
            CopyOnLongClickText(
               text = color.applyTextCase(colorStyle),
               style = colorStyle,
               color = colors.textPrimary
            )
         }
      }
   }
}
