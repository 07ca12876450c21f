/*
 * Builds the items of a lazy size list: invoking it with a LazyListScope adds one row per
 * ProductState, showing that product's size name. Each row is tinted by stock availability, can be
 * tapped to report its size through onSizeSelected, and is underlined when it is the selected
 * size. A 20dp spacer is placed before the first row and another after the last.
 */
package app.productdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.dralavia.sdk.internal.repository.ProductSize
import productdetails.ProductState

class SizeListContent(
    val changed: Int = 0,
    val selectedSize: ProductSize?,
    val items: List<ProductState>,
    val onSizeSelected: (ProductSize) -> Unit,
    val highlighted: Boolean,
    val showSelectedMarker: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyScope: LazyListScope) {
        lazyScope.itemsIndexed(items) { index, item ->
            val size = item.product.getSize()
            val colors = LocalSlColors.current
            // Any result from isAvailableFor other than true, with highlighted passed in, gives
            // the tertiary colour. The same tint is used for both the text and the underline.
            val colorTint = if (item.currentStoreStock.stockQuantity.isAvailableFor(highlighted) == true) {
                colors.textPrimary
            } else {
                colors.textTertiary
            }
            val isSelected = size == selectedSize
            // Rows are tappable and marked only when showSelectedMarker is set; otherwise the list
            // is display-only.
            val selectable = showSelectedMarker && items.isNotEmpty()

            // With three items, the top spacer goes before index 0 and the bottom one after index
            // 2, while a single item gets both.
            if (index == 0) {
                Spacer(modifier = Modifier.height(20.dp))
            }
            // Clicking is disabled on the selected row, so tapping it again does not call
            // onSizeSelected.
            Box(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .clickable(
                        enabled = selectable && !isSelected,
                        onClick = { onSizeSelected(size) }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                val sizeName = size.sizeName
                // A size without a name renders an empty box with no text or underline, though it
                // can still be tapped.
                if (sizeName != null) {
                    Text(
                        text = sizeName.applyTextCase(LocalTypography.current.labelSmall),
                        modifier = Modifier
                            .padding(12.dp)
                            .defaultMinSize(minWidth = 32.dp)
                            .align(Alignment.Center),
                        color = colorTint,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = LocalTypography.current.labelSmall
                    )
                    if (selectable && isSelected) {
                        HorizontalDivider(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth(),
                            thickness = 2.dp,
                            color = colorTint
                        )
                    }
                }
            }
            if (index == items.size - 1) {
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
