/*
 * Wraps a plain function as a dialog dismiss listener; the dialog argument is ignored.
 */
package app.dralavia

import android.content.DialogInterface

internal class ActionDismissListener(private val action: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        action()
    }
}
