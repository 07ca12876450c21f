/*
 * Navigation view model over Route that exposes a lazily read user repository and two onboarding
 * feature flags, read once at construction.
 */
package app.onboarding

import android.app.Application
import app.config.SlSessionState
import app.viewmodel.DralaViaNavViewModel

internal class OnboardingStoreViewModel(
    application: Application
) : DralaViaNavViewModel<Route>(application) {

    val userRepository = lazy { tracker.userRepository }
    val flagOne = SlSessionState.sessionHelper.featureFlags.onboardingIntro
    val flagTwo = SlSessionState.sessionHelper.featureFlags.onboardingLogin
}
