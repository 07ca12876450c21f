/*
 * Pads a fragment's root view by the system bar insets. The value of kind chooses the fragment
 * type and which edges get padding.
 */
package ui.listeners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.dralavia.sdk.internal.ui.checkout.location.CheckoutLocationScannerFragment
import com.dralavia.sdk.internal.ui.profile.AttributionsFragment

internal class InsetsPaddingListener(
  private val fragment: Fragment,
  private val kind: Int,
) : OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(
    view: View,
    windowInsets: WindowInsetsCompat,
  ): WindowInsetsCompat {
    // A kind of 0 requires a CheckoutLocationScannerFragment and pads only the top. Any other
    // value requires an AttributionsFragment and pads top and bottom. Otherwise the cast throws
    // ClassCastException.
    when (kind) {
      0 -> {
        val root = (fragment as CheckoutLocationScannerFragment).binding.root
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        root.updatePadding(top = insets.top)
      }

      else -> {
        val root = (fragment as AttributionsFragment).binding.root
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        root.updatePadding(top = insets.top, bottom = insets.bottom)
      }
    }
    // The insets are returned unchanged rather than consumed.
    return windowInsets
  }
}
