/*
 * Shows the order details screen inside a Material Surface, wired to the fragment's view model for
 * actions and UI state.
 */
package com.dralavia.sdk.internal.ui.checkoutOrderDetails

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.dralavia.sdk.internal.ui.orderDetails.OrderDetailsScreen

@Composable
internal fun CheckoutScreenContent(fragment: CheckoutOrderDetailsFragment) {
    Surface {
        OrderDetailsScreen(fragment.viewModel::postViewAction, fragment.viewModel.uiState)
    }
}
