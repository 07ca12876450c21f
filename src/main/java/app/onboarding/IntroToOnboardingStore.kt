/*
 * Navigation action to the introToOnboardingStore destination that passes the previousStoreDeleted
 * flag as a boolean argument.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.monki.monkispace.R

data class IntroToOnboardingStore(
    val previousStoreDeleted: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.introToOnboardingStore

    override val arguments: Bundle
        get() = Bundle().apply {
            // This key must match the one OnboardingStoreFragmentArgs.fromBundle reads.
            putBoolean("previousStoreDeleted", previousStoreDeleted)
        }
}
