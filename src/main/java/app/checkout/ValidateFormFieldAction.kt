/*
 * Checkout event that names one form field to validate; toString prints the name without the
 * Action suffix.
 */
package app.checkout

import app.cart.quantity.Field
import com.dralavia.sdk.internal.ui.checkout.CheckoutEvent

internal data class ValidateFormFieldAction(
    val field: Field
) : CheckoutEvent() {

    override fun toString() = "ValidateFormField(field=$field)"
}
