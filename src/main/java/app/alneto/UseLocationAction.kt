/*
 * Singleton StoreAction that UseLocationClick sends to the modal's action handler.
 */
package app.alneto

internal object UseLocationAction : StoreAction()
