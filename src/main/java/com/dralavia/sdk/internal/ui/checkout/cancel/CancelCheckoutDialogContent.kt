/*
 * Feeds the fragment view model's UI state flow into the cancel-checkout route and posts every
 * view action from it back to that model.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

import androidx.compose.runtime.Composable

internal class CancelCheckoutDialogContent(
    private val fragment: CancelCheckoutFragment,
) {
    @Composable
    operator fun invoke() {
        val model = fragment.viewModel
        CancelCheckoutRoute(
            viewState = model.uiState,
            onViewAction = ViewActionForwarder(fragment.viewModel),
        )
    }
}
