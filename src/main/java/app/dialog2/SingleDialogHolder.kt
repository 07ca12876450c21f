/*
 * Shows an AlertDialog only if the one it last stored is not still showing; otherwise the new
 * dialog is dropped.
 */
package app.dialog2

import androidx.appcompat.app.AlertDialog

class SingleDialogHolder {

    var dialog: AlertDialog? = null

    fun showDialog(newDialog: AlertDialog) {
        val alreadyShowing = dialog?.isShowing ?: false
        if (alreadyShowing.not()) {
            dialog = newDialog
            newDialog.show()
        }
    }
}
