/*
 * Singleton StoreAction that ConfirmClick sends to the modal's action handler.
 */
package app.alneto

internal object ConfirmAction : StoreAction()
