/*
 * Selects and verifies the given store, going back on success or showing a retry dialog on
 * failure.
 */
package com.dralavia.sdk.internal.ui.checkout

import androidx.lifecycle.viewModelScope
import app.repository.Store
import kotlinx.coroutines.launch

internal class SelfCheckoutDismissContinuation(
    private val viewModel: CheckoutViewModel,
    private val store: Store
) {

    suspend operator fun invoke() {
        // Each retry launches a fresh continuation with the same store, so the dialog can reappear
        // until selection succeeds.
        viewModel.selectStoreAndSetVerified(
            store = store,
            onSuccess = { viewModel.navigateTo(CheckoutEffect.Back) },
            onFailure = {
                viewModel.navigateTo(CheckoutEffect.RetryDialog(onRetry = {
                    viewModel.viewModelScope.launch { SelfCheckoutDismissContinuation(viewModel, store).invoke() }
                }))
            }
        )
    }
}
