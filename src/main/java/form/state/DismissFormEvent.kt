/*
 * Declares a stateless singleton FormFieldAction that carries no data.
 */
package form.state

object DismissFormEvent : FormFieldAction
