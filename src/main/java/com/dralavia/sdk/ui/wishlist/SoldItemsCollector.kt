/*
 * Puts the given store into the view model's state, then asks its repository to fetch the
 * wishlist.
 */
package com.dralavia.sdk.ui.wishlist

import app.repository.Store
import kotlinx.coroutines.flow.update

internal class SoldItemsCollector(
    private val viewModel: WishlistViewModel,
    private val store: Store
) {
    suspend fun invoke() {
        viewModel.stateFlow.update { it.copy(store = store) }
        viewModel.wishlistRepository.fetchWishlist()
    }
}
