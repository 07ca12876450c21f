/*
 * Runs an optional callback when a dialog is dismissed.
 */
package app.checkout

import android.content.DialogInterface

internal class ActionDismissListener(
    private val dismissAction: (() -> Unit)?,
    private val actionType: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        when (actionType) {
            // Type 0 requires a non-null callback, because the !! throws on null.
            0 -> dismissAction!!.invoke()
            else -> {
                // Other types skip the call when no callback was given.
                dismissAction?.invoke()
            }
        }
    }
}
