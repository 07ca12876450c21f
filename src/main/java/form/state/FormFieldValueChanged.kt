/*
 * An action pairing a form field with the raw new text entered for it.
 */
package form.state

import app.cart.quantity.Field

data class FormFieldValueChanged(
    val field: Field,
    val newValue: String
) : FormFieldAction
