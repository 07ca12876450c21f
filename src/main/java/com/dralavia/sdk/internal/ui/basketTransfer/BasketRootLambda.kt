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
    fragment: BasketTransferFragment
) {
    ProvideWindowInsets {
        Surface {
            // User events go back as view actions, which viewActionHandler in the view model turns
            // into navigation.
            BasketTransferScreen(
                fragment.viewModel.state.value,
                fragment.viewModel::postViewAction
            )
        }
    }
}
