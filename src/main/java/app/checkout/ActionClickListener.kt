/*
 * Adapts a no-argument callback to a dialog button listener; every actionType value, known or not,
 * runs that callback on click.
 */
package app.checkout

import android.content.DialogInterface

internal class ActionClickListener(private val action: () -> Unit, private val actionType: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) = when (actionType) {
        0 -> action.invoke()
        1 -> action.invoke()
        else -> {
            action.invoke()
        }
    }
}
