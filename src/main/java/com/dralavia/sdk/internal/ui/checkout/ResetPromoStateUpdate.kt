package com.dralavia.sdk.internal.ui.checkout

import app.cart.quantity.FormState
import app.checkout.state.ViewState

internal object ResetPromoStateUpdate : (ViewState) -> ViewState {
    /**
     * Clears the delivery loading flag and rebuilds the address form as editable. Null
     * parts stay null.
     */
    override fun invoke(
        viewState: ViewState
    ): ViewState = viewState.copy(
        deliveryState = viewState.deliveryState?.copy(
            isLoading = false,
        ),
        deliveryAddressForm = viewState.deliveryAddressForm?.let { formState -> FormState(formState.fieldMap, editable = true) },
    )
}
