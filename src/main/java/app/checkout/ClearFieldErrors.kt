package app.checkout

import app.cart.quantity.FormState
import app.checkout.state.CheckoutState

internal object ClearFieldErrors : (CheckoutState) -> CheckoutState {
    /**
     * A null delivery state or form stays null.
     */
    override fun invoke(oldState: CheckoutState): CheckoutState {
        // The form is rebuilt from its existing fields with their error flags cleared, so entered
        // values survive and the form stays as editable as it was.
        return oldState.copy(deliveryState = oldState.deliveryState?.copy(postCodeError = false),
            deliveryAddressForm = oldState.deliveryAddressForm?.let { FormState(it.fieldMap.mapValues { (_, f) -> f.copy(hasError = null) }, it.editable) })
    }
}
