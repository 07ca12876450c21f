package app.checkout

import app.checkout.form.AddressForm
import app.checkout.state.CheckoutState

internal object ClearFieldErrors : (CheckoutState) -> CheckoutState {
    /**
     * A null delivery state or form stays null.
     */
    override fun invoke(oldState: CheckoutState): CheckoutState {
        // The form is rebuilt from its existing field map, so entered values survive and only the
        // second flag resets to false.
        return oldState.copy(deliveryState = oldState.deliveryState?.copy(isSaveAddressChecked = true),
            deliveryAddressForm = oldState.deliveryAddressForm?.let { AddressForm(it.fieldMap, false) })
    }
}
