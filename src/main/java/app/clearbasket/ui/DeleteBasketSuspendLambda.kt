/*
 * Deletes the basket with basketId through the view model's repository. It then navigates to
 * ClearAction on success or to GenericErrorDialogAction on failure, and the result carries no
 * other data onward.
 */
package app.clearbasket.ui

import app.repository.Result
import com.dralavia.sdk.ui.clearBasket.ClearBasketViewModel

internal class DeleteBasketSuspendLambda(
  val viewModel: ClearBasketViewModel,
  val basketId: String
) {

  suspend operator fun invoke() {
    when (val deleteResult = viewModel.basketRepository.deleteBasket(basketId)) {
      is Result.Success -> viewModel.navigateTo(ClearAction)
      is Result.Failure -> {
        viewModel.navigateTo(GenericErrorDialogAction)
      }
    }
  }
}
