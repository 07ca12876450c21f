/*
 * Dialog button listener around an optional callback. Types 0 and 1 and any unknown type require
 * the callback to be non-null, while type 2 allows null.
 */
package app.checkout

import android.content.DialogInterface

internal class ConfirmClickListener(private val action: (() -> Unit)?, private val actionType: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (actionType) {
            0 -> action!!.invoke()
            1 -> action!!.invoke()
            2 -> action?.invoke()
            else -> action!!.invoke()
        }
    }
}
