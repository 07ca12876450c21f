/*
 * Pads fragment layouts by the system bar insets and picks the fragment type by index: 0 means a
 * PaymentFailedFragment and any other value means a UserProfileFragment. Each branch keeps the
 * existing left and right padding and replaces only the edges it applies.
 */
package app.payment.profile

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.dralavia.sdk.internal.payment.PaymentFailedFragment
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment

class PaymentProfileInsetsListener(val fragment: Fragment, val index: Int) :
    OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {

        when (index) {
            0 -> {
                val typedFragment = fragment as PaymentFailedFragment
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val binding = typedFragment.binding
                // The root is cast to ConstraintLayout and takes both the top and bottom insets,
                // so the content stays clear of the status and navigation bars.
                val topLayout = binding.root as ConstraintLayout
                topLayout.setPadding(
                    topLayout.paddingLeft,
                    insets.top,
                    topLayout.paddingRight,
                    insets.bottom
                )
            }
            else -> {
                val typedFragment = fragment as UserProfileFragment
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val binding = typedFragment.binding
                // In the profile branch the top inset goes to both topLayout and headingLayout and
                // the bottom inset goes to the root, and each view keeps its other padding.
                val topLayout = binding.topLayout
                topLayout.setPadding(
                    topLayout.paddingLeft,
                    insets.top,
                    topLayout.paddingRight,
                    topLayout.paddingBottom
                )

                val headingLayout = binding.headingLayout
                headingLayout.setPadding(
                    headingLayout.paddingLeft,
                    insets.top,
                    headingLayout.paddingRight,
                    headingLayout.paddingBottom
                )

                val profileLayout = binding.root
                profileLayout.setPadding(
                    profileLayout.paddingLeft,
                    profileLayout.paddingTop,
                    profileLayout.paddingRight,
                    insets.bottom
                )
            }
        }
        // The insets are returned unchanged and are not consumed.
        return windowInsets
    }
}
