/*
 * Stateless form event, a singleton with no payload.
 */
package form.state

internal object ReadyFormState : FormEvent
