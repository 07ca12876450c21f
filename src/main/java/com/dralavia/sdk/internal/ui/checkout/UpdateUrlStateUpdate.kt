/*
 * Records on the widget state whether the Ingrid delivery address was validated. A null widget
 * stays null and nothing else changes.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.state.ViewState

internal class UpdateUrlStateUpdate(private val action: CheckoutViewAction.IngridDeliveryAddressChanged) :
    (ViewState) -> ViewState {
    override fun invoke(viewState: ViewState): ViewState {
        val widget = viewState.widget?.copy(addressValidated = action.validated)
        return viewState.copy(widget = widget)
    }
}
