package basket.dialog

import app.repository.WishlistRepository
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.basket.dialog.BasketItemInfoDialogViewModel

/**
 * Passes the current item's product to the WishlistRepository held in the view model's
 * stateHolder. It must run inside a coroutine.
 */
internal suspend fun wishlistClicked(viewModel: BasketItemInfoDialogViewModel) {
  val wishlistRepository: WishlistRepository = viewModel.stateHolder.value
  val product: Product = viewModel.stateSnapshot.value.basketItem.product
  wishlistRepository.updateItem(product)
}
