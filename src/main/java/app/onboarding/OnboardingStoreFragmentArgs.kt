/*
 * Rebuilds the onboarding store screen's navigation arguments from a Bundle, reading what
 * IntroToOnboardingStore writes.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardingStoreFragmentArgs(
    val previousStoreDeleted: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingStoreFragmentArgs {
            // Sets the class loader before reading, so the bundle can unparcel its contents.
            bundle.classLoader = OnboardingStoreFragmentArgs::class.java.classLoader
            // A missing key yields false, the same as the constructor default.
            val previousStoreDeleted = if (bundle.containsKey("previousStoreDeleted"))
                bundle.getBoolean("previousStoreDeleted") else false
            return OnboardingStoreFragmentArgs(previousStoreDeleted)
        }
    }
}
