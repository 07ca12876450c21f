/*
 * Writes a changed form value into the delivery address form and copies it into the personal
 * details form. A change to the post code field also clears postCodeError.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.cart.quantity.FieldType
import app.checkout.FormFieldValueChanged
import app.checkout.state.ViewState

internal class ApplyPostCodeStateUpdate(private val action: FormFieldValueChanged, private val viewModel: CheckoutViewModel) :
    (ViewState) -> ViewState {
    override fun invoke(
        viewState: ViewState
    ): ViewState {
        val deliveryAddressForm = viewState.deliveryAddressForm?.withValue(action.field, action.newValue)
        // Only a post code change clears postCodeError. Any other field keeps the delivery state
        // as it is, and a null delivery state stays null.
        val deliveryState = if (action.field.type == FieldType.PostCode) {
            viewState.deliveryState?.copy(
                postCodeError = false,
            )
        } else {
            viewState.deliveryState
        }
        val personalDetailsForm = viewModel.run {
            val currentForm = viewState.personalDetailsForm
            // The personal details form gets the value only when it has a field of the same type.
            // After the value is written, that field is passed through withFieldReset. Otherwise
            // the form is kept unchanged.
            val secondaryField = currentForm?.findField(action.field.type)
            if (secondaryField != null && currentForm != null) {
                currentForm.withValue(secondaryField, action.newValue).let { updatedForm ->
                    updatedForm.withFieldReset(updatedForm.getField(action.field.type))
                }
            } else {
                currentForm
            }
        }
        return viewState.copy(
            deliveryState = deliveryState,
            personalDetailsForm = personalDetailsForm,
            deliveryAddressForm = deliveryAddressForm,
        )
    }
}
