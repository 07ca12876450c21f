package form.state

/**
 * Stateless singleton event with no payload.
 */
object ResetFormEvent : FormEvent
