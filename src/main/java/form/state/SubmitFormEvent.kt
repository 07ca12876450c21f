package form.state

/**
 * Stateless singleton event with no payload.
 */
object SubmitFormEvent : FormEvent
