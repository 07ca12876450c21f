/*
 * Shows a horizontally scrolling row of product cards under a styled heading. Taps on each card
 * become ProductSelectionAction values passed to the caller's onSelect. Nothing is composed for an
 * empty list. The caller decides what each action does, and the default handler ignores them.
 */
package app.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.applyTextCase
import app.explore.action.ProductSelectionAction
import app.theme.SlLocals
import com.hm.monki.monkispace.R

@Composable
fun ProductList(products: List<ProductStyleWith>, onSelect: (ProductSelectionAction) -> Unit = {}) {

    // if there are no products to display, don't show any visible UI elements for this section
    if (products.isEmpty()) {
        return
    }

    // The column has no horizontal padding, so the row of cards can reach the screen edges. The
    // heading adds its own 20dp start inset instead.
    Column(
        modifier = Modifier
            .padding(top = 20.dp, start = 0.dp, end = 0.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(start = 20.dp, end = 0.dp, top = 0.dp, bottom = 0.dp),
            text = stringResource(R.string.sl_productDetails_styleWith_label).applyTextCase(SlLocals.LocalTypography.current.labelLarge),
            style = SlLocals.LocalTypography.current.labelLarge,
            color = SlLocals.LocalSlColors.current.textPrimary
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The state is remembered so the scroll position survives recomposition of this
        // composable.
        val listState = rememberLazyListState()

        LazyRow(
            modifier = Modifier.fillMaxHeight(1f),
            state = listState
        ) {
            // Each card captures its own product, so a heart tap emits RemoveFromBag and a card
            // tap emits AddToBag for that same item.
            items(products) { product ->
                ProductCardView(
                    product,
                    onHeartClick = {
                        onSelect(ProductSelectionAction.RemoveFromBag(product))
                    },
                    onProductClick = {
                        onSelect(ProductSelectionAction.AddToBag(product))
                    })
            }
        }
    }
}
