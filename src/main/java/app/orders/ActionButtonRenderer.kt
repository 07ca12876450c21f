/*
 * Draws a back button whose action is a RetryAction wrapping onEvent. The action is remembered per
 * onEvent, so recomposition reuses it.
 */
package app.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.cart.quantity.BackButton
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryAction2
import com.dralavia.sdk.internal.ui.purchaseHistory.RetryAction

class ActionButtonRenderer(val onEvent: (PurchaseHistoryAction2) -> Unit) {
    @Composable
    operator fun invoke() {
        BackButton(remember(onEvent) { RetryAction(onEvent) })
    }
}
