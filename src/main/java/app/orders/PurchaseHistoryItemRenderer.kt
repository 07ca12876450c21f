/*
 * Draws the purchase-history item at a given index, then a ColoredSurface after it. The item's
 * click action is a PurchaseItemClickAction built from onAction and that item. An index outside
 * items throws.
 */
package app.orders

import androidx.compose.runtime.Composable
import app.checkout.model.ReturnsAware
import app.previews.ColoredSurface
import app.dralavia.ViewAction
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseItemClickAction

class PurchaseHistoryItemRenderer(val items: List<ReturnsAware>, val onAction: (ViewAction) -> Unit) {
    @Composable
    operator fun invoke(index: Int) {
        val item = items[index]
        PurchaseHistoryItem(item, PurchaseItemClickAction(this.onAction, item))
        ColoredSurface()
    }
}
