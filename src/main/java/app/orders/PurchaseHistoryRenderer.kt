/*
 * Passes the click handler, the nullable view-state flow and the header flag unchanged to
 * PurchaseHistoryScreen.
 */
package app.orders

import androidx.compose.runtime.Composable
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryScreen
import app.dralavia.ViewAction
import kotlinx.coroutines.flow.StateFlow

class PurchaseHistoryRenderer(val onItemClick: (ViewAction) -> Unit, val state: StateFlow<PurchaseReceiptViewState?>, val showHeader: Boolean) {
    @Composable
    operator fun invoke() {
        PurchaseHistoryScreen(onItemClick, state, showHeader)
    }
}
