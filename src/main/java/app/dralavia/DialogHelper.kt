/*
 * Small helpers for building an OK-only alert and for sending text through the system share
 * chooser.
 */
package app.dralavia

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.hm.monki.monkispace.R

object DialogHelper {

    /**
     * Returns the builder without showing it, so callers can adjust it first. The fragment must be
     * non-null or !! throws. Dismissal runs EmptyAction.
     */
    fun createOkDialog(fragment: FragmentActivity?, title: Int, message: Int): AlertDialog.Builder {
        val action: () -> Unit = EmptyAction
        val dialogTheme = R.style.Theme_MaterialComponents_Light_Dialog

        return AlertDialog.Builder(fragment!!, dialogTheme).run {
            setTitle(title)
            setMessage(message)
            // A null listener means the OK button only closes the dialog.
            setPositiveButton(R.string.sl_general_ok_action, null)
            setOnDismissListener(ActionDismissListener(action))
        }
    }

    fun shareText(context: Context, text: String?) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        // Asks the system to open the chosen share target as a separate document task.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(sendIntent, null))
    }
}
