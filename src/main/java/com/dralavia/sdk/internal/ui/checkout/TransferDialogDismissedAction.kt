/*
 * Re-selects and verifies the store when the transfer dialog is dismissed, navigating back on
 * success and offering a retry on failure.
 */
package com.dralavia.sdk.internal.ui.checkout

import androidx.lifecycle.viewModelScope
import app.repository.Store
import kotlinx.coroutines.launch

internal class TransferDialogDismissedAction(
    private val viewModel: CheckoutViewModel,
    private val store: Store
) {
    suspend fun run() {
        viewModel.selectStoreAndSetVerified(
            store,
            onSuccess = {
                viewModel.navigateTo(CheckoutEffect.Back)
            },
            onFailure = {
                viewModel.navigateTo(
                    CheckoutEffect.RetryDialog {
                        // run is suspending, so the retry action starts a fresh instance on
                        // viewModelScope. Each retry can fail again and show another retry dialog,
                        // with no limit on attempts.
                        viewModel.viewModelScope.launch {
                            TransferDialogDismissedAction(
                                viewModel,
                                store
                            ).run()
                        }
                    }
                )
            }
        )
    }
}
