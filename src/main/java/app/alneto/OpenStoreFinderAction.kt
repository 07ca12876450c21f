/*
 * StoreAction carrying a Context; OpenMapClick builds a new one on each click.
 */
package app.alneto

import android.content.Context

internal class OpenStoreFinderAction(val context: Context) : StoreAction()
