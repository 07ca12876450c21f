/*
 * Action that the screen handler turns into navigation to Close.
 */
package app.alneto

internal object Dismiss : StoreAction()
