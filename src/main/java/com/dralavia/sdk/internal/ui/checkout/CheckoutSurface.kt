/*
 * Wraps the checkout screen in a Material Surface, feeding it the fragment view model's
 * checkoutState and actionStatusFlow and routing every action to postViewAction.
 */
package com.dralavia.sdk.internal.ui.checkout

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun CheckoutSurface(fragment: CheckoutFragment) {
    Surface(
            content = {
                CheckoutScreen(
                        viewState = fragment.viewModel.checkoutState,
                        verificationState = fragment.viewModel.actionStatusFlow,
                        postViewAction = fragment.viewModel::postViewAction
                )
            }
    )
}
