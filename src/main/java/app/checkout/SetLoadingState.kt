package app.checkout

import app.checkout.state.CheckoutState
import ui.button.LoadingState

/**
 * Reducer returning a copy of the checkout state in which the payment action button is Loading and
 * all else is unchanged.
 */
internal object SetLoadingState : (CheckoutState) -> CheckoutState {
    override fun invoke(oldState: CheckoutState): CheckoutState = oldState.copy(
        paymentSummary = oldState.paymentSummary.copy(actionButtonState = LoadingState.Loading)
    )
}
