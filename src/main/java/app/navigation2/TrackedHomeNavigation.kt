/*
 * When invoked, logs DeleteAccount, then navigates to the start destination with
 * skipOnboardingLogin true. Logging comes first, so the event is recorded even if navigate throws.
 */
package app.navigation2

import analytics.event.AnalyticsEvent.DeleteAccount
import analytics.event.AnalyticsTracker
import app.di.GlobalActionToStart
import com.hm.dralavia.MainActivity

class TrackedHomeNavigation(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.EventLogger.logEvent(DeleteAccount)
        activity.navController.navigate(GlobalActionToStart(skipOnboardingLogin = true))
    }
}
