/*
 * Dialog button listener that runs a callback. For actionType 0 it first logs a ShopAction.Reset
 * analytics event, while all other types only run the callback.
 */
package app.checkout

import android.content.DialogInterface
import app.analytics.AnalyticsReporter
import app.navigation.ShopAction

internal class PositiveClickListener(private val action: () -> Unit, private val actionType: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) = when (actionType) {
        0 -> {
            AnalyticsReporter.logEvent(ShopAction.Reset, null)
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
