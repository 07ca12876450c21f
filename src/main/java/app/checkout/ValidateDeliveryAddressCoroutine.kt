/*
 * Resets the delivery address form and writes it into the view state. The order is confirmed only
 * if every field is valid and the postcode lookup succeeds.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutViewModel

internal suspend fun onValidateDeliveryAddress(viewModel: CheckoutViewModel) {
    val deliveryAddressForm = viewModel.checkoutState.value
        ?.deliveryAddressForm
        ?.withAllFieldsReset()

    // The reset form is shown before validation, even when validation then stops the flow.
    viewModel.updateViewState(viewModel.viewState) { viewState ->
        viewState.copy(
            deliveryAddressForm = deliveryAddressForm
        )
    }

    // A null form or any invalid field stops the flow here.
    if (deliveryAddressForm?.isAllValid() != true) return

    // confirmOrder runs only when lookupPostCodeAddress returns true.
    if (viewModel.lookupPostCodeAddress()) viewModel.confirmOrder()
}
