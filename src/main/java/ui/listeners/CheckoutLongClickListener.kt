/*
 * A long press moves the scanner straight to LocationFound for the repository's current store.
 */
package ui.listeners

import android.view.View
import com.dralavia.sdk.internal.ui.checkout.location.CheckoutLocationScannerFragment
import com.dralavia.sdk.internal.ui.checkout.location.CheckoutLocationScannerViewModel

internal class CheckoutLongClickListener(
  private val fragment: CheckoutLocationScannerFragment,
) : View.OnLongClickListener {
  override fun onLongClick(view: View): Boolean {
    val viewModel = fragment.viewModel
    val storeId = viewModel.repository.storeStateFlow.value.store()?.id
    if (storeId != null) {
      viewModel.navigateTo(CheckoutLocationScannerViewModel.LocationFound(storeId))
    }
    // The long click is reported as handled even when no store is set and nothing happens.
    return true
  }
}
