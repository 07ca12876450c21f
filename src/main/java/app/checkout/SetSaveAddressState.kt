/*
 * Reducer that writes the given flag into the payment summary's termsAndConditionsCheckBox,
 * leaving the rest of the state as is.
 */
package app.checkout

import app.checkout.state.CheckoutState

internal class SetSaveAddressState(private val checked: Boolean) : (CheckoutState) -> CheckoutState {
    override fun invoke(oldState: CheckoutState): CheckoutState = oldState.copy(
        paymentSummary = oldState.paymentSummary.copy(termsAndConditionsCheckBox = checked)
    )
}
