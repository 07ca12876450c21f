package app.orders

import androidx.compose.runtime.Composable
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryScreen
import com.dralavia.sdk.internal.ui.purchaseHistory.SlViewAction
import kotlinx.coroutines.flow.StateFlow

/**
 * Passes its three constructor values unchanged to PurchaseHistoryScreen. The state's value type
 * is nullable.
 */
class PurchaseHistoryRenderer(val onItemClick: (SlViewAction) -> Unit, val state: StateFlow<PurchaseReceiptViewState?>, val showHeader: Boolean) {
    @Composable
    operator fun invoke() {
        PurchaseHistoryScreen(onItemClick, state, showHeader)
    }
}
