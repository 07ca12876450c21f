/*
 * Builds a lazy-list row body that unwraps an item row, derives its discount labels and passes
 * both to the caller's content.
 */
package app.basket3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.basket.ui2.BasketRow
import app.config.Labels
import app.product.LabelData
import com.dralavia.sdk.internal.repository.data.BasketItem

/**
 * The cast runs only when the returned lambda is invoked, so a row that is not BasketRow.Item
 * throws ClassCastException at that point.
 */
fun BasketItemRow(
    style: Labels,
    rowState: BasketRow,
    content: @Composable LazyItemScope.(BasketItem?, LabelData?) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    val basketItem = (rowState as BasketRow.Item).basketItem
    val labels = DiscountLabels.createDiscountLabel(style, basketItem, null)
    content(basketItem, labels)
}
