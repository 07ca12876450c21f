package com.dralavia.sdk.internal.ui.purchaseHistory

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun PurchaseHistorySurface(
    fragment: PurchaseHistoryFragment
) {
    // Surface gives the scaffold the theme's surface background.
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
    // Actions post to the fragment's ViewModel; refunds are read from its navigation arguments.
    PurchaseHistoryScaffold(
        actionLambda = fragment.viewModel::postViewAction,
        stateFlow = fragment.viewModel.state,
        refunds = fragment.navArgs.value.refunds
    )
}
