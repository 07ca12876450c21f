/*
 * Renders the product size picker: a label, then a fade between three states chosen from the
 * nullable list. A null list shows a placeholder row, an empty list shows an error message, and
 * otherwise a horizontally scrolling row of sizes appears. The selected size, marker flag,
 * callback and change flag pass through to SizeListContent, which builds the row's items. Each
 * time the list changes, the row scrolls so the selected size, or the first one, sits near the
 * middle of the viewport.
 */
package app.productdetails

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.material.placeholder
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.ProductSize
import app.common.applyTextCase
import app.ui.placeholder.placeholderHighlight
import productdetails.ProductState
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

/**
 * A null items means the sizes are not available yet, and an empty list is shown as the error
 * text; changed is forwarded to the row as its highlighted flag.
 */
@Composable
fun SizeSelectorList(
    items: List<ProductState>?,
    selectedSize: ProductSize? = null,
    showSelectedMarker: Boolean = true,
    onSizeSelected: (ProductSize) -> Unit = {},
    changed: Boolean = false,
) {
    val colors = LocalSlColors.current
    val typography = LocalTypography.current

    // animateContentSize lets the height change smoothly as the content swaps between the
    // skeleton, the error text and the size row.
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).animateContentSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {

            Text(
                modifier = Modifier.padding(horizontal = 20.dp),
                text = stringResource(R.string.sl_productDetails_selectSize_label).applyTextCase(
                    typography.labelExtraSmall
                ),
                style = typography.labelExtraSmall,
                color = colors.textTertiary
            )

            // AnimatedContent compares targetState by equality, so a new list with the same
            // elements does not start a fade.
            AnimatedContent(
                targetState = items,
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
            ) {

                // The null check comes first, so isEmpty is only reached on a non-null list.
                when {
                    it == null -> SizeSelectorSkeleton()
                    it.isEmpty() -> SizeSelectorError()
                    else -> SizeSelectorRow(
                        items = it,
                        selectedSize = selectedSize,
                        showSelectedMarker = showSelectedMarker,
                        onSizeSelected = onSizeSelected,
                        changed = changed
                    )
                }

            }

        }
    }
}

@Composable
fun SizeSelectorSkeleton() {
    Spacer(modifier = Modifier.height(4.dp))

    val typography = LocalTypography.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = 8.dp, alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top
    ) {
        // Five fixed placeholder chips are drawn. The "XL" text only gives each chip its size,
        // because the placeholder is drawn over it.
        repeat(5) {
            Text(
                modifier = Modifier.padding(12.dp)
                    .placeholder(visible = true, highlight = placeholderHighlight()),
                text = "XL",
                style = typography.labelSmall,
            )
        }
    }
}

@Composable
fun SizeSelectorError() {
    val colors = LocalSlColors.current
    val typography = LocalTypography.current

    Text(
        modifier = Modifier.fillMaxWidth().padding(
            horizontal = 20.dp, vertical = 8.dp
        ),
        text = stringResource(R.string.sl_productDetails_selectSize_error_label),
        style = typography.pExtraSmall,
        color = colors.textSecondary,
        textAlign = TextAlign.Center
    )
}

@Composable
fun SizeSelectorRow(
    items: List<ProductState>,
    selectedSize: ProductSize?,
    showSelectedMarker: Boolean,
    onSizeSelected: (ProductSize) -> Unit,
    changed: Boolean
) {
    // The list state is remembered across recompositions, so the scroll position survives them.
    val listState = rememberLazyListState()

    // Keyed on items alone, the scroll runs again when the list changes but not when only
    // selectedSize changes. A selected size that is not in the list gives -1, which falls back to
    // the first item.
    LaunchedEffect(items) {
        val sizeIndex = items.indexOfFirst { it.product.getSize() == selectedSize }
        val targetIndex = if (sizeIndex != -1) sizeIndex else 0
        listState.animateScrollToItem(targetIndex)

        // Scroll further so the selected item ends up centred in the viewport
        val scrollAllowDelta = listState.layoutInfo.viewportEndOffset / 2
        // After the first scroll the target should be visible. If it is not found, offset and size
        // default to 0, so the item centre counts as the viewport start.
        val visibleItem = listState.layoutInfo.visibleItemsInfo.find { it.index == targetIndex }
        val centerOfTheItem = (visibleItem?.offset ?: 0) + ((visibleItem?.size ?: 0) / 2)
        // For example, with a viewport end offset of 400, an item at offset 0 and a width of 60,
        // the centre is 30 and the delta is 30 - 200 = -170, which scrolls back toward the start.
        val delta = centerOfTheItem - scrollAllowDelta
        listState.animateScrollBy(delta.toFloat())
    }

    Spacer(modifier = Modifier.height(4.dp))

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(
            space = 8.dp, alignment = Alignment.CenterHorizontally
        ),
    ) {
        // SizeListContent returns a function that is called with the LazyRow's scope, and that
        // call adds the size items to the row.
        SizeListContent(
            items = items,
            selectedSize = selectedSize,
            onSizeSelected = onSizeSelected,
            showSelectedMarker = showSelectedMarker,
            highlighted = changed
        )(this)
    }
}
