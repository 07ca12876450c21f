/*
 * Renders the checkout basket summary. It shows a horizontally scrolling strip of item thumbnails,
 * then a total row with an item-count label and the formatted grand total, then a final-sale
 * notice when any item is final sale. ThumbnailItemContent draws each strip entry from the list
 * and its index. Each entry's content type comes from IndexedItemMapper wrapping EmptyItemMapper.
 */
package app.checkout2

import app.compose.ComposeUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.basket2.Price
import app.checkout.state.BasketItemThumbnail
import app.theme.SlLocals.LocalTypography
import app.theme.SlLocals.LocalSlColors
import com.hm.monki.monkispace.R

@Composable
fun renderBasketThumbnails(grandTotal: Price?, basketItemThumbnails: List<BasketItemThumbnail>) {
    val context = LocalContext.current
    // The count passed in is the number of thumbnail entries in the list.
    val itemCount = ComposeUtils.pluralItems(context.resources, basketItemThumbnails.size, true)

    val typography = LocalTypography.current

    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(16.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Entries are spaced 8dp apart, so this 12dp edge spacer puts the first thumbnail 12 +
            // 8 = 20dp in, lining up with the 20dp horizontal padding of the rows below; the
            // trailing spacer does the same at the far end.
            item { Spacer(Modifier.width(12.dp)) }
            // No keys are given, and every index maps to a null content type, so all thumbnails
            // share one type.
            items(count = basketItemThumbnails.size, key = null, contentType = IndexedItemMapper(basketItemThumbnails, EmptyItemMapper)) { index: Int -> ThumbnailItemContent(basketItemThumbnails, index) }
            item { Spacer(Modifier.width(12.dp)) }
        }
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(typography.p.toSpanStyle()) {
                        append(stringResource(R.string.sl_checkout_total_label))
                    }
                    withStyle(typography.pExtraSmall.toSpanStyle()) {
                        append(itemCount)
                    }
                }
            )

            // A null total shows an empty string rather than a price.
            Text(text = grandTotal?.formatAmount(includeCurrencySymbol = true).orEmpty(), style = typography.p)
        }
        // Shown when at least one item is final sale, in the same discount color as the underline
        // on those thumbnails.
        if (basketItemThumbnails.any { it.isFinalSale }) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.sl_checkout_finalSaleItem_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = LocalSlColors.current.textDiscount,
                style = typography.pExtraSmall
            )
        }

        Spacer(modifier = Modifier.height(12.dp))
    }
}
