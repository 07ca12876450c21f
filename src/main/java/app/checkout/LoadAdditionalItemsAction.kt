/*
 * Moves checkout toward payment. With no basket id it applies DisablePaymentState; otherwise it
 * sets payment loading and launches the continuation, passing the shopping bag as an extra item.
 */
package app.checkout

import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel
import com.dralavia.sdk.internal.ui.checkout.ContinueToPaymentContinuation
import kotlinx.coroutines.launch

internal class LoadAdditionalItemsAction(private val viewModel: CheckoutViewModel) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            val basketId = checkoutState.value?.basket?.id

            if (basketId == null) {
                CheckoutViewModel.updateState(checkoutState, DisablePaymentState)
            } else {
                CheckoutViewModel.updateState(checkoutState, SetPaymentLoading)
                // The bag becomes an item only if it has an id; otherwise the list sent is empty.
                val additionalItem: SlAdditionalItem? =
                    checkoutState.value?.shoppingBags?.let { item ->
                        item.id?.let { id -> SlAdditionalItem(id, item.quantity)}
                }
                val items: List<SlAdditionalItem> = additionalItem?.let { listOf(it) } ?: emptyList()
                // Runs in viewModelScope, so the continuation is cancelled if the view model is
                // cleared.
                viewModelScope.launch {
                    ContinueToPaymentContinuation(viewModel, basketId, items)()
                }
            }
        }
    }
}
