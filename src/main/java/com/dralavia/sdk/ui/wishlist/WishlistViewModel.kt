/*
 * Backs the wishlist screen: it loads the wishlist into one state flow, routes user actions to
 * navigation, and checks the stock of resell items. A successful load and each store selection
 * start a stock check. Only one check runs at a time, because a new check cancels the previous
 * one.
 */
package com.dralavia.sdk.ui.wishlist

import android.app.Application
import androidx.lifecycle.viewModelScope
import basket.ValidateStockQuantityUseCase
import app.repository.Store
import app.dralavia.SlViewModel
import app.ui.extensions.collectFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class WishlistViewModel(app: Application) : SlViewModel<WishlistAction, WishlistViewAction>(app) {

    val wishlistRepository by lazy { repository.wishlistRepository }
    private val sessionManager by lazy { repository.storeRepository }
    private val basketManager by lazy { repository.basketRepository }
    private val authProvider by lazy { repository.settingsRepository }
    private val inventoryChecker by lazy {
        ValidateStockQuantityUseCase(
            authProvider
        )
    }

    /**
     * The initial state uses whatever store the session holds at construction, and the wishlist
     * starts out as Loading.
     */
    val stateFlow =
        MutableStateFlow(WishlistViewState(sessionManager.storeStateFlow.value.store()))

    val uiState = stateFlow
    /**
     * Holds the running stock check so checkInventory can cancel it; at first it is a fresh Job
     * with no work attached.
     */
    var inventoryJob: Job? = Job()

    init {
        viewActions.onEach { handleAction(it) }.launchIn(viewModelScope)
        fetchWishlist()
        collectFlow(sessionManager.selectedStore) {
            viewModelScope.launch {
                updateSoldItems(it)
            }
        }

        // Each emission replaces the items and empties soldItems through withCatalog, but no stock
        // check starts here.
        collectFlow(wishlistRepository.wishlistFlow) { wishlist ->
            stateFlow.update {
                it.withCatalog(wishlist)
            }
        }
    }

    fun checkInventory() {
        // Cancelling first keeps an older, slower check from overwriting a newer one, such as one
        // started after a store change.
        inventoryJob?.cancel()
        inventoryJob = viewModelScope.launch {
            val currentWishlist =
                uiState.value.wishlistState as? WishlistState.WithWishlist ?: return@launch
            val catalogItems = currentWishlist.items.filter { it.isResellItem() }
            if (catalogItems.isEmpty()) return@launch
            // A missing store or basket is sent as an empty id instead of skipping the check.
            val storeId = sessionManager.storeStateFlow.value.store()?.id ?: ""
            val basketId = basketManager.activeBasketFlow.value?.id
            val soldItems =
                inventoryChecker.fetchStockAndValidate(basketId ?: "", storeId, ArrayList(catalogItems))

            stateFlow.update {
                // State is read again at write time. If it has meanwhile become Error or Loading,
                // it is left unchanged; otherwise the latest items stay and only soldItems is
                // replaced.
                val latestWishlist = it.wishlistState as? WishlistState.WithWishlist ?: return@update it
                it.copy(
                    wishlistState = WishlistState.WithWishlist(latestWishlist.items, soldItems),
                )
            }
        }
    }

    private fun handleAction(action: WishlistAction) {
        when (action) {
            is WishlistAction.ItemClicked -> navigateTo(WishlistViewAction.PDP(action.item))
            is WishlistAction.MoreClicked -> navigateTo(WishlistViewAction.ItemBottomSheet(action.item, action.inStock))
            is WishlistAction.ProfileClicked -> navigateTo(WishlistViewAction.Profile)
            is WishlistAction.Retry -> fetchWishlist()
            is WishlistAction.ContinueShoppingClicked -> navigateTo(WishlistViewAction.Explore)
        }
    }

    /**
     * The store, possibly null, goes into state, but checkInventory takes its store id from the
     * session flow.
     */
    private suspend fun updateSoldItems(selectedStore: Store?) {
        stateFlow.update { it.copy(store = selectedStore) }
        checkInventory()
    }

    private fun fetchWishlist() {
        viewModelScope.launch {
            val wishlistResult = wishlistRepository.fetchWishlist()

            // This runs on start and on Retry. Failure turns the wishlist state into Error, while
            // Success rebuilds the items and then checks stock.
            when (wishlistResult) {
                is app.repository.Result.Failure -> {
                    stateFlow.update { it.copy(wishlistState = WishlistState.Error) }
                }

                is app.repository.Result.Success -> {
                    stateFlow.update { it.withCatalog(wishlist = wishlistResult.value) }
                    checkInventory()
                }
            }
        }
    }
}
