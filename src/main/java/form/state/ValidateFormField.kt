/*
 * Form field action that carries the one Field to validate.
 */
package form.state

import app.cart.quantity.Field

internal data class ValidateFormField(val field: Field) : FormFieldAction
