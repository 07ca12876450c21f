/*
 * Passes the validated field to withFieldReset on the delivery address form. A null address form
 * stays null.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.ValidateFormFieldEvent
import app.checkout.state.ViewState

internal class SetSecondaryFieldStateUpdate(private val action: ValidateFormFieldEvent) : (ViewState) -> ViewState {
    override fun invoke(
        viewState: ViewState
    ): ViewState = viewState.copy(deliveryAddressForm = viewState.deliveryAddressForm?.withFieldReset(action.field))
}
