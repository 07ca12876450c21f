/*
 * Checkout event that carries a form field and its new text value; toString prints the name
 * without the Action suffix.
 */
package app.checkout

import app.cart.quantity.Field
import com.dralavia.sdk.internal.ui.checkout.CheckoutEvent

internal data class FormFieldValueChangedAction(
    val field: Field,
    val newValue: String
) : CheckoutEvent() {

    override fun toString() = "FormFieldValueChanged(field=$field, newValue=$newValue)"
}
