/*
 * Optional video URIs for the onboarding intro and onboarding store steps.
 */
package app.config

import android.net.Uri

data class Videos(
    val onboardingIntro: Uri? = null,
    val onboardingStore: Uri? = null,
)
