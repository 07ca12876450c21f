/*
 * Drives a dialog for one basket item. It builds the initial view state from the item, the current
 * wishlist contents and session feature flags, and exposes that state as a StateFlow. View actions
 * from the base class are handled in order, and each click except close starts its own coroutine.
 * Pause, unpause and remove go through the basket repository inside wrapApiCall: a failure stores
 * the error in the state, and a success plays a sound and emits Back. Wishlist toggles go to the
 * wishlist repository, and a collector on its flow keeps isWishlistItem current.
 */
package com.dralavia.sdk.internal.ui.basket.dialog

import android.app.Application
import androidx.lifecycle.viewModelScope
import extensions.containsProduct
import app.config.ScanEvent as SfxSoundId
import app.config.SlSessionState
import app.dralavia.SlViewModel
import app.dralavia.SoundPlayer
import app.ui.extensions.collectFlow
import app.repository.Result
import app.repository.wrapApiCall
import basket.dialog.BasketItemViewState
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.XForYInformation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BasketItemInfoDialogViewModel(
    val app: Application,
    val basketItem: BasketItem,
    information: XForYInformation?
) : SlViewModel<ViewAction, DialogEffect>(app) {

    private val cartRepository by lazy { repository.basketRepository }
    private val stateHolder by lazy { repository.wishlistRepository }

    /**
     * This is a snapshot taken at construction, and a null wishlist or item list counts as not in
     * the wishlist.
     */
    private val inWishlist =
        stateHolder.wishlistFlow.value?.items?.containsProduct(basketItem.product) ?: false

    /**
     * Wishlist actions are offered only when the feature flag is on, isVelnoRoEnabled is false and
     * the product is not a resell item.
     */
    private val isWishListEnabled = SlSessionState.sessionHelper.featureFlags.wishlist
        && !SlSessionState.isVelnoRoEnabled() && !(basketItem.product.isResellItem())
    private val isPauseEnabled = SlSessionState.sessionHelper.featureFlags.pauseEnabled

    // Sharing needs an online URL and is not offered for resell items
    private val isShareEnabled =
        !basketItem.product.isResellItem() && !basketItem.product.onlineUrl.isNullOrEmpty()

    private val _uiState = MutableStateFlow(
        BasketItemViewState(
            basketItem,
            information,
            inWishlist,
            isPauseEnabled,
            isWishListEnabled,
            isShareEnabled,
            null
        )
    )
    val uiState: StateFlow<BasketItemViewState> = _uiState

    init {
        viewActions.onEach(::handleViewAction).launchIn(viewModelScope)
        // Re-evaluate wishlist membership whenever the wishlist changes
        collectFlow(stateHolder.wishlistFlow) {
            _uiState.update {
                it.copy(
                    isWishlistItem = stateHolder.wishlistFlow.value?.items?.containsProduct(basketItem.product) ?: false
                )
            }
        }
    }

    private suspend fun handleViewAction(viewAction: ViewAction) {
        when (viewAction) {
            ViewAction.CloseClicked -> navigateTo(DialogEffect.Back)
            // It is launched separately so the handler returns at once and later actions are not
            // held up by the call.
            ViewAction.WishlistClicked -> viewModelScope.launch { wishlistClicked() }
            ViewAction.RemoveFromBagClicked -> {
                val basketItem = uiState.value.basketItem
                viewModelScope.launch { removeItem(basketItem) }
            }

            ViewAction.PauseClicked -> {
                val basketItem = uiState.value.basketItem
                viewModelScope.launch {
                    pauseItem(basketItem)
                }
            }
        }
    }

    private suspend fun wishlistClicked() {
        // Membership in the state changes only through the wishlist flow collector, not here.
        stateHolder.updateItem(basketItem.product)
    }

    private suspend fun pauseItem(basketItem: BasketItem) {
        // The current paused flag picks the call: true unpauses and false pauses.
        val response = if (basketItem.paused) wrapApiCall { cartRepository.unPauseItemInBasket(basketItem) }
        else wrapApiCall { cartRepository.pauseBasketItem(basketItem) }
        when (response) {
            is Result.Failure -> _uiState.update { it.copy(error = response.error) }
            is Result.Success -> {
                SoundPlayer.play(
                    app.baseContext,
                    if (basketItem.paused) SfxSoundId.UNPAUSE_ITEM else SfxSoundId.PAUSE_ITEM
                )
                // Flips paused locally before closing the dialog, so false becomes true after a
                // pause.
                _uiState.update {
                    it.copy(basketItem = basketItem.copy(paused = !basketItem.paused))
                }
                navigateTo(DialogEffect.Back)
            }
        }
    }

    private suspend fun removeItem(basketItem: BasketItem) {
        val response = wrapApiCall {
            cartRepository.removeBasketItem(basketItem)
        }
        // A failure keeps the dialog open with the error, and a success plays the delete sound and
        // closes it.
        when (response) {
            is Result.Failure -> _uiState.update {
                it.copy(
                    error = response.error
                )
            }

            is Result.Success -> {
                SoundPlayer.play(app.baseContext, SfxSoundId.DELETE_ITEM)
                navigateTo(DialogEffect.Back)
            }
        }
    }
}
