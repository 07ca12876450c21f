/*
 * Replaces the checkout view state's delivery address form with the stored form.
 */
package app.checkout

import app.cart.quantity.FormState
import app.checkout.state.ViewState

internal class ApplyAddressUpdate(val address: FormState) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState = state.copy(deliveryAddressForm = address)
}
