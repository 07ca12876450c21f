/*
 * Click handler that, in the view model's scope, tries to claim the basket and navigates to its
 * claim action, or otherwise to a basket-claim-failed error dialog.
 */
package app.scanner

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ClaimBasketClickAction(
  private val viewModel: ScannerViewModel,
  private val basketId: String,
) : () -> Unit {

  override fun invoke() {
    viewModel.viewModelScope.launch {
      viewModel.tryClaimBasket(basketId)?.let { basket ->
        viewModel.navigateTo(viewModel.getClaimBasketNavAction(basket))
      } ?: viewModel.navigateTo(ScannerViewModel.ScannerAction.ErrorDialog(ScannerViewModel.ErrorReason.BasketClaimFailed))
    }
  }

}
