/*
 * StoreAction carrying raw postcode text; PostCodeChange creates one on each invocation.
 */
package app.alneto

internal class PostCodeAction(val code: String) : StoreAction()
