/*
 * Makes particular views of one of five fragment screens clear the window insets, with `kind`
 * choosing which fragment class the held fragment is cast to and which views change. The listener
 * is built with a fragment and a kind and registered on a view. Each inset dispatch runs exactly
 * one branch, which reads the inset values once, writes them into padding or margins, and returns
 * the insets unchanged, so nothing is consumed.
 */
package app.login

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.hm.dralavia.onboarding.StartFragment
import com.dralavia.sdk.internal.ui.onboarding.OnboardingIntroFragment
import com.dralavia.sdk.internal.ui.onboarding.OnboardingStoreFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import com.dralavia.sdk.ui.scan.ScannerFragment

/**
 * `kind` must match the fragment's real class: 0 for StartFragment, 1 for OnboardingIntroFragment,
 * 2 for OnboardingStoreFragment, 3 for ProductDetailsFragment, and any other value for
 * ScannerFragment. A mismatch makes the cast throw ClassCastException on the first dispatch.
 */
class FragmentInsetsListener(
    val fragment: Fragment,
    val kind: Int,
) : OnApplyWindowInsetsListener {

    // Applies the system bar insets (type mask 7) to the views of the fragment picked by kind
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val systemInsets = insets.getInsets(7)
                // Only the bottom padding is replaced and the other sides keep their current
                // values, so repeated dispatches overwrite the bottom rather than add to it.
                val progressBar = (fragment as StartFragment).binding.progressBar
                progressBar.setPadding(
                    progressBar.paddingLeft, progressBar.paddingTop, progressBar.paddingRight, systemInsets.bottom
                )
                return insets
            }

            1 -> {
                val systemInsets = insets.getInsets(7)
                // The top inset becomes the header's top padding, pushing its content below the
                // top bars.
                val introTop = (fragment as OnboardingIntroFragment).binding.introTop
                introTop.setPadding(
                    introTop.paddingLeft, systemInsets.top, introTop.paddingRight, introTop.paddingBottom
                )
                return insets
            }

            2 -> {
                val systemInsets = insets.getInsets(7)
                val introTop = (fragment as OnboardingStoreFragment).binding.introTop
                introTop.setPadding(
                    introTop.paddingLeft, systemInsets.top, introTop.paddingRight, introTop.paddingBottom
                )
                return insets
            }

            3 -> {
                val systemInsets = insets.getInsets(7)
                // As in branch 0, only the bottom padding follows the inset, so the layout's
                // content stays above the bottom bar.
                val topLayout = (fragment as ProductDetailsFragment).binding.topLayout
                topLayout.setPadding(
                    topLayout.paddingLeft, topLayout.paddingTop, topLayout.paddingRight, systemInsets.bottom
                )
                return insets
            }

            else -> {
                // Unlike the other branches, this one sets margins instead of padding, so each
                // view's layout params must be MarginLayoutParams or the cast throws. Assigning
                // layoutParams back, rather than only mutating them, makes the view request a new
                // layout.
                val systemInsets = insets.getInsets(7)
                val scanner = fragment as ScannerFragment
                scanner.binding.storeDetails.let {
                    it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = systemInsets.top
                    }
                }
                scanner.binding.scannerBarcodeIndicator.let {
                    it.layoutParams =
                        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            topMargin = systemInsets.top
                        }
                }
                // Only the close button is lifted from the bottom edge; the two views above are
                // moved down by the top inset.
                scanner.binding.closeButton.let {
                    it.layoutParams =
                        (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            bottomMargin = systemInsets.bottom
                        }
                }

                return insets
            }
        }
    }
}
