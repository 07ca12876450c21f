/*
 * Invoking this stored lambda renders PurchaseHistoryScreen with the action handler, state holder
 * and loading flag captured at construction; the changed flags passed to invoke are ignored in
 * favour of the stored ones.
 */
package app.orders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryAction
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryScreen
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryState

internal class ReceiptContentLambda(
    @JvmField val changed: Int,
    @JvmField val onClick: (PurchaseHistoryAction) -> Unit,
    @JvmField val viewState: MutableState<PurchaseHistoryState>,
    @JvmField val isLoading: Boolean,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // Setting the lowest bit marks the call as forced, so the screen recomposes.
        val actualChanged = updateChangedFlags(this.changed or 1)
        PurchaseHistoryScreen(actualChanged, composer, this.onClick, this.viewState, this.isLoading)
    }
}
