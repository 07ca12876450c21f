/*
 * Links the dialog fragment's view model to the item-info renderer by passing its state flow and
 * its action callback.
 */
package com.dralavia.sdk.internal.ui.basket.dialog

import androidx.compose.runtime.Composable

internal class BasketItemInfoBody(
    private val fragment: BasketItemInfoDialogFragment,
) {
    @Composable
    fun Content() {
        renderContent(fragment.viewModel.uiState, fragment.viewModel::postViewAction)
    }
}
