/*
 * Puts the payment action button into its loading state and leaves the rest of the summary
 * unchanged.
 */
package app.checkout

import app.checkout.state.ViewState
import ui.button.LoadingState

internal object SetPaymentLoading : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState = state.copy(
        paymentSummary = state.paymentSummary.copy(actionButtonState = LoadingState.Loading)
    )
}
