/*
 * Sets the payment summary's action button to LoadingState.Enabled when enabled is true and to
 * Disabled otherwise. The rest of the state is unchanged.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.state.ViewState
import ui.button.LoadingState

internal class SetEnabledStateUpdate(
    private val enabled: Boolean,
) : (ViewState) -> ViewState {
    override fun invoke(
        viewState: ViewState
    ): ViewState = viewState.copy(
        paymentSummary = viewState.paymentSummary.copy(
            actionButtonState = if (enabled) {
                LoadingState.Enabled
            } else {
                LoadingState.Disabled
            },
        ),
    )
}
