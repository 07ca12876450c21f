package app.navigation2

import analytics.event.AnalyticsEvent.SignOut
import analytics.event.AnalyticsTracker
import app.di.GlobalActionToStart
import com.hm.dralavia.MainActivity

class TrackedDeveloperSettingsNavigation(
    private val hostNav: MainActivity
) : () -> Unit {
    /**
     * Logs SignOut first, then navigates to start with skipOnboardingLogin set to true.
     */
    override fun invoke() {
        AnalyticsTracker.EventLogger.logEvent(SignOut)
        hostNav.navController.navigate(GlobalActionToStart(skipOnboardingLogin = true))
    }
}
