/*
 * Puts the purchase history screen inside a Material surface and wires it to the fragment's view
 * model and navigation arguments.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun PurchaseHistorySurface(
    fragment: PurchaseHistoryFragment
) {
    Surface {
        PurchaseHistoryScaffold(
            fragment = fragment
        )
    }
}

@Composable
internal fun PurchaseHistoryScaffold(
    fragment: PurchaseHistoryFragment
) {
    // The getRefunds navigation argument decides whether the purchase type is shown.
    PurchaseHistoryScreen(
        postViewAction = fragment.viewModel::postViewAction,
        viewState = fragment.viewModel.state,
        showPurchaseType = fragment.navArgs.getRefunds
    )
}
