/*
 * Draws the live order details screen inside a Surface. It reads state from the fragment view
 * model's uiState and sends user actions to its postViewAction.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal class OrderDetailsScaffoldLambda(
    private val fragment: OrderDetailsFragment,
) {

    @Composable
    operator fun invoke() {
        Surface(
            content = {
                OrderDetailsScreen(
                    fragment.viewModel::postViewAction,
                    viewState = fragment.viewModel.uiState,
                )
            },
        )
    }
}
