/*
 * Checkout event with no data for validating all the form fields, printed as ValidateFormFields.
 */
package app.checkout

import com.dralavia.sdk.internal.ui.checkout.CheckoutEvent

internal data object ValidateFormFieldsAction : CheckoutEvent() {

    override fun toString() = "ValidateFormFields"
}
