/*
 * Turns window insets into padding, with the target chosen by kind. Kind 0 pads a LoginFragment's
 * view at the top and notifies the fragment. Kinds 1 and 2 and any other value pad the bound root
 * of an onboarding login, a profile details or a manage-account fragment. The fragment must match
 * its kind, or the cast throws. The insets are returned unchanged, so they are not consumed.
 */
package app.login

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.hm.dralavia.onboarding.LoginFragment

class WindowInsetsListener(private val kind: Int, private val fragment: Fragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val loginFragment = fragment as LoginFragment
                // Left, right and bottom padding are reset to zero here, unlike in the other
                // kinds.
                view.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                loginFragment.onRootLayoutChanged(view)
            }
            1 -> {
                val onboardingFragment = fragment as com.dralavia.sdk.internal.ui.onboarding.OnboardingLoginFragment
                // The mask 7 is passed as given. Only the top and bottom of the result are
                // applied, and the root's current left and right padding are kept.
                val bars = insets.getInsets(7)
                val root = onboardingFragment.binding.root
                val paddingLeft = root.paddingLeft
                val paddingRight = root.paddingRight
                root.setPadding(paddingLeft, bars.top, paddingRight, bars.bottom)
            }
            2 -> {
                val detailsFragment = fragment as com.dralavia.sdk.internal.ui.profile.ProfileDetailsFragment
                val bars = insets.getInsets(7)
                val root = detailsFragment.binding.root
                val paddingLeft = root.paddingLeft
                val paddingRight = root.paddingRight
                root.setPadding(paddingLeft, bars.top, paddingRight, bars.bottom)
            }
            else -> {
                val accountFragment = fragment as com.dralavia.sdk.internal.ui.profile.ProfileManageAccountFragment
                val bars = insets.getInsets(7)
                val root = accountFragment.binding.root
                val paddingLeft = root.paddingLeft
                val paddingRight = root.paddingRight
                root.setPadding(paddingLeft, bars.top, paddingRight, bars.bottom)
            }
        }
        return insets
    }
}
