/*
 * Checkout event that names one form field to validate; its toString gives the same text as
 * ValidateFormFieldAction.
 */
package app.checkout

import app.cart.quantity.Field
import com.dralavia.sdk.internal.ui.checkout.CheckoutEvent

internal data class ValidateFormFieldEvent(
    val field: Field
) : CheckoutEvent() {

    override fun toString() = "ValidateFormField(field=$field)"
}
