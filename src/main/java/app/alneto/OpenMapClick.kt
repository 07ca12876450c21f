/*
 * Click handler that keeps a Context and, on each invocation, sends onAction a new
 * OpenStoreFinderAction holding it.
 */
package app.alneto

import android.content.Context

internal class OpenMapClick(
    private val onAction: (StoreAction) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() = onAction(OpenStoreFinderAction(context))
}
