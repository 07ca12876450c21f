/*
 * Carries out a confirmed cancellation in the view model's scope: it flags loading, asks the
 * repository to cancel, then posts Cancel or Retry depending on the result.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

import androidx.lifecycle.viewModelScope
import app.basket.BasketViewState
import app.repository.Result
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ConfirmCancelAction(
    private val fragment: CancelCheckoutFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            val model = viewModel
            model.viewModelScope.launch {
                // Without a checkout id nothing is sent or posted, but the dialog is still
                // dismissed below.
                val checkoutId = model.uiState.value.checkoutId ?: return@launch
                model.mutableUiState.update { BasketViewState(it.checkoutId, true) }
                val result = model.repository.cancelCheckout(checkoutId)
                if (result is Result.Error) {
                    // A failed cancellation clears the loading state and offers a retry
                    model.mutableUiState.update { BasketViewState(it.checkoutId, false) }
                    model.postEffect(CancelCheckoutEffect.Retry)
                } else if (result is Result.Success) {
                    model.postEffect(CancelCheckoutEffect.Cancel)
                }
            }
            // launch does not wait for the coroutine, so the dialog closes without waiting for the
            // cancellation result.
            dialogHolder.dialog?.dismiss()
        }
    }
}
