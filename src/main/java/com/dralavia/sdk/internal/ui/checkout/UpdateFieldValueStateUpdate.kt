/*
 * Writes a changed value into the personal details form and copies it into any delivery address
 * field of the same type. This is the reverse direction of ApplyPostCodeStateUpdate.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.FormFieldValueChangedAction
import app.checkout.state.ViewState

internal class UpdateFieldValueStateUpdate(private val action: FormFieldValueChangedAction, private val viewModel: CheckoutViewModel) :
    (ViewState) -> ViewState {
    override fun invoke(viewState: ViewState): ViewState {
        // Throws when personalDetailsForm is null, because of !!. A null delivery address form is
        // simply kept.
        val personalDetailsForm = viewState.personalDetailsForm!!.withValue(action.field, action.newValue)
        val deliveryAddressForm = viewModel.run {
            val currentForm = viewState.deliveryAddressForm
            // Only a delivery field of the same type receives the value. That field is then passed
            // through withFieldReset on the updated form.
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
            personalDetailsForm = personalDetailsForm,
            deliveryAddressForm = deliveryAddressForm,
        )
    }
}
