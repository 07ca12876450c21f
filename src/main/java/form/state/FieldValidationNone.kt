/*
 * Form field action that carries no field to validate.
 */
package form.state

internal object FieldValidationNone : FormFieldAction
