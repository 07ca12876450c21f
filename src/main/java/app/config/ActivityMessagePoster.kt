/*
 * Adapts an activity into a (String) -> Unit callback that shows each message in a dismissible
 * alert dialog.
 */
package app.config

import android.app.Activity
import android.app.AlertDialog

class ActivityMessagePoster(private val activity: Activity) : (String) -> Unit {
    override fun invoke(message: String) {
        // runOnUiThread lets callers post from any thread; the OK button has no listener, so it
        // only closes the dialog.
        activity.runOnUiThread { AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show() }
    }
}
