/*
 * Holds the dialog's view state and turns posted view actions into navigation or removal work. A
 * close request emits Back at once, and a remove request runs RemoveClickedCoroutine in the view
 * model scope. A second collector emits Back whenever the product shown is not on the wishlist.
 */
package com.dralavia.sdk.internal.ui.wishlist.dialog

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import com.dralavia.sdk.internal.repository.Product
import app.ui.extensions.collectFlow
import extensions.containsProduct
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.wishlist.dialog.RemoveClickedCoroutine
import ui.wishlist.dialog.ViewState

internal class WishlistItemInfoDialogViewModel(
    app: Application,
    product: Product,
    inStock: Boolean
) : SlViewModel<WishlistViewAction, WishlistNavAction>(app) {

    val wishlistRepository = lazy { repository.wishlistRepository }

    /**
     * Sharing is offered only for items that are not resell items and that have a non-empty online
     * URL.
     */
    val state = MutableStateFlow(
        ViewState(
            product = product,
            inStock = inStock,
            showShareOption = !product.isResellItem() && !product.onlineUrl.isNullOrEmpty()
        )
    )

    init {
        viewActions.onEach { action ->
            when (action) {
                WishlistViewAction.CloseClicked -> {
                    navigateTo(WishlistNavAction.Back)
                }
                WishlistViewAction.RemoveClicked -> {
                    viewModelScope.launch {
                        RemoveClickedCoroutine(this@WishlistItemInfoDialogViewModel)()
                    }
                }
            }
        }.launchIn(viewModelScope)

        // Close the dialog once the product is no longer on the wishlist.
        collectFlow(wishlistRepository.value.wishlistFlow) {
            val product = state.value.product
            // Reads the flow's current value, not the emitted one. A null wishlist or null items
            // counts as not on the wishlist, so the dialog closes.
            val isOnWishlist = wishlistRepository.value.wishlistFlow.value?.items?.containsProduct(product) ?: false
            if (!isOnWishlist) {
                navigateTo(WishlistNavAction.Back)
            }
        }
    }
}
