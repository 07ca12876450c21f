/*
 * Suspends while the view model's wishlist repository updates the product held in its state at
 * call time.
 */
package ui.wishlist.dialog

import com.dralavia.sdk.internal.ui.wishlist.dialog.WishlistItemInfoDialogViewModel

internal class RemoveClickedCoroutine(val viewModel: WishlistItemInfoDialogViewModel) {

    suspend operator fun invoke() {
        viewModel.wishlistRepository.value.updateItem(viewModel.state.value.product)
    }
}
