/*
 * Callback that writes a wishlist's item count into the main view model state.
 */
package app.home

import app.checkout.model.Wishlist

internal class ItemCountUpdater(private val viewModel: MainViewModel) : (Wishlist?) -> Unit {
    override fun invoke(wishlist: Wishlist?) {
        // A null wishlist gives zero.
        viewModel.mutableState.value =
            viewModel.state.value.copy(wishlistItemCount = wishlist?.items?.size ?: 0)
    }
}
