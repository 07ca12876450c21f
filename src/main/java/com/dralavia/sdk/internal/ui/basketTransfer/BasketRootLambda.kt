/*
 * Renders the basket transfer screen inside window-insets and surface wrappers, giving it the view
 * model's current state and routing its actions to postViewAction.
 */
package com.dralavia.sdk.internal.ui.basketTransfer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import basket.transfer.ui.BasketTransferScreen
import com.google.accompanist.insets.ProvideWindowInsets

/**
 * Root content of the basket transfer screen.
 */
@Composable
internal fun BasketRootLambda(
    viewModel: BasketTransferViewModel
) {
    ProvideWindowInsets {
        Surface {
            BasketTransferScreen(
                viewModel.state.value,
                viewModel::postViewAction
            )
        }
    }
}
