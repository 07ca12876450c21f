/*
 * Logs OpenProfile, then navigates along the global user-profile action. The sign-in, sign-up and
 * profile-if-enabled actions all go through here, so each of them logs the event.
 */
package app.navigation2

import analytics.event.AnalyticsEvent.OpenProfile
import analytics.event.AnalyticsTracker
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.hm.monki.monkispace.R

fun navigateToUserProfile(navController: NavController) {
    AnalyticsTracker.EventLogger.logEvent(OpenProfile)
    navController.navigate(ActionOnlyNavDirections(R.id.globalActionToUserProfile))
}
