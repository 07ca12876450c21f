/*
 * Holds the Firebase Analytics handle behind a nullable shared instance that the reporter and
 * EventLogger read. Every log call does nothing until sharedInstance is assigned.
 */
package analytics.event

import android.content.Context
import androidx.core.os.bundleOf
import com.google.android.gms.common.wrappers.InstantApps
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger

/**
 * Constructing an AnalyticsTracker does not publish it, so sharedInstance must be set separately.
 */
class AnalyticsTracker(context: Context) {
    companion object {
        var sharedInstance: AnalyticsTracker? = null
    }

    val firebase = FirebaseAnalytics.getInstance(context)

    init {
        if (InstantApps.isInstantApp(context))
            firebase.setUserProperty("app_type", "instant")
        else
            firebase.setUserProperty("app_type", "installed")
    }

    object EventLogger {
        fun logEvent(event: AnalyticsEvent) {
            sharedInstance?.also { tracker ->
                // Read once: an object event builds its params on each read.
                val params = event.params
                Logger.info("Analytics: event: ${event.name} (${params})")

                // Each params entry becomes a Pair so that bundleOf can build the Bundle sent
                // under event.name.
                params.map { (k, v) -> k to v }.toTypedArray()
                    .let { bundleOf(*it) }
                    .let { tracker.firebase.logEvent(event.name, it) }
            }
        }
    }
}
