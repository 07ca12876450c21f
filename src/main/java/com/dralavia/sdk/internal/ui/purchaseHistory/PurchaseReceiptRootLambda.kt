/*
 * Compose entry point for the receipt fragment: wraps content in window insets and a surface, then
 * renders the purchase history screen from the fragment's view model state, forwarding user
 * actions back to it.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

internal class PurchaseReceiptRootLambda(
    private val fragment: PurchaseReceiptFragment
) {

    @Composable
    operator fun invoke() {
        ProvideWindowInsets {
            Surface {
                val viewModel = fragment.viewModel
                val state = viewModel.state
                PurchaseHistoryScreen(
                    postViewAction = viewModel::postViewAction,
                    viewState = state,
                    showHeader = fragment.navArgs.navArgs.isRefund
                )
            }
        }
    }
}
