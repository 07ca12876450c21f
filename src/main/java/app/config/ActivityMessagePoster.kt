package app.config

import android.app.Activity
import tasks.DispatchRunnable

/**
 * This may be invoked from any thread, because the work is posted to the activity's UI thread.
 */
class ActivityMessagePoster(private val activity: Activity) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.runOnUiThread(DispatchRunnable(activity, 18, message))
    }
}
