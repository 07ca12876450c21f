/*
 * Reducer that returns a copy of the checkout state in which only the payment action button is set
 * to Enabled.
 */
package app.checkout

import app.checkout.state.CheckoutState
import ui.button.LoadingState

internal object EnableFormState : (CheckoutState) -> CheckoutState {
    override fun invoke(oldState: CheckoutState): CheckoutState = oldState.copy(
        paymentSummary = oldState.paymentSummary.copy(actionButtonState = LoadingState.Enabled)
    )
}
