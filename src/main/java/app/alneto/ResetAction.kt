/*
 * Singleton StoreAction that ResetClick sends to the modal's action handler.
 */
package app.alneto

internal object ResetAction : StoreAction()
