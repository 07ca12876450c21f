/*
 * Handles MediaPlayer errors by telling the calling fragment to switch to a fallback background.
 */
package app.onboarding

import android.media.MediaPlayer
import androidx.fragment.app.Fragment
import com.dralavia.sdk.internal.ui.onboarding.OnboardingIntroFragment
import com.dralavia.sdk.internal.ui.onboarding.OnboardingStoreFragment

class OnboardingErrorListener(
    val caller: Fragment,
    val type: Int
) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        when(type) {
            // A type of 0 expects an OnboardingIntroFragment caller, and any other value expects
            // an OnboardingStoreFragment; a mismatched caller throws ClassCastException.
            0 -> (caller as OnboardingIntroFragment).showStaticBackground()
            else -> (caller as OnboardingStoreFragment).bindIntroBackground()
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true
    }
}
