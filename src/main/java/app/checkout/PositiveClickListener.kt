package app.checkout

import android.content.DialogInterface
import app.analytics.Analytics
import app.analytics.events.AnalyticsEvent

internal class PositiveClickListener(private val action: () -> Unit, private val actionType: Int) :
    DialogInterface.OnClickListener {
    /**
     * The button index is ignored; only type 0 tracks a Reset analytics event, and it does so
     * before running the action.
     */
    override fun onClick(di: DialogInterface?, i: Int) = when (actionType) {
        0 -> {
            Analytics.track(AnalyticsEvent.Reset, null)
            action.invoke()
        }

        1 -> {
            action.invoke()
        }

        else -> {
            action.invoke()
        }
    }
}
