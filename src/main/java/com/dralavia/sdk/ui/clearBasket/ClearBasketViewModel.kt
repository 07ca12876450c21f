/*
 * Reacts to the clear-basket sheet's actions. Close and cancel navigate back. Clear either deletes
 * the active basket, changes its fulfillment mode to the target, or simply proceeds when there is
 * no basket. Repository calls run in viewModelScope coroutines and end in ClearAction on success
 * or GenericErrorDialogAction on failure. The sheet state lives in mutableState, starts as null,
 * and is exposed read-only through state.
 */
package com.dralavia.sdk.ui.clearBasket

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.clearbasket.ui.BackAction
import app.clearbasket.ui.CancelClickedAction
import app.clearbasket.ui.ClearAction
import app.clearbasket.ui.ClearBasketEffect
import app.clearbasket.ui.ClearBasketEvent
import app.clearbasket.ui.ClearBasketState
import app.clearbasket.ui.ClearClickedAction
import app.clearbasket.ui.CloseClickedAction
import app.clearbasket.ui.GenericErrorDialogAction
import app.repository.Result
import app.repository.wrapApiCall
import app.dralavia.SlViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ClearBasketViewModel(
    app: Application
) : SlViewModel<ClearBasketEvent, ClearBasketEffect>(app) {

    /**
     * repository.basketRepository is not read when the view model is built; the first read happens
     * when a clear click needs the active basket.
     */
    private val basketRepositoryLazy = lazy {
        repository.basketRepository
    }
    internal val basketRepository get() = basketRepositoryLazy.value

    init {
        viewActions.onEach { action ->
            when (action) {
                CloseClickedAction, CancelClickedAction -> {
                    navigateTo(BackAction)
                }

                ClearClickedAction -> {
                    // A clear click that arrives before any state has been set cannot tell which
                    // case applies, so it shows the generic error dialog.
                    val localState = mutableState.value
                    if (localState == null) {
                        navigateTo(GenericErrorDialogAction)
                    } else {
                        when (val stateValue = localState.value) {
                            is ClearBasketDataValue.CheckoutOnly -> {
                                // In the checkout-only case the active basket is deleted whichever
                                // way toCheckoutOnly points.
                                val activeBasketId = basketRepository.activeBasketFlow.value?.id
                                if (activeBasketId != null) {
                                    deleteBasket(activeBasketId)
                                } else {
                                    // No active basket to delete, just proceed
                                    navigateTo(ClearAction)
                                }
                            }

                            is ClearBasketDataValue.ShoppingModes -> {
                                val currentMode = stateValue.current
                                val targetMode = stateValue.target
                                val activeBasketId =
                                    basketRepository.activeBasketFlow.value?.id
                                // No basket means there is nothing to delete or update. Same mode
                                // means the basket is deleted. A mode change keeps the basket: for
                                // example, current InStore with target FromStore and basket "b1"
                                // calls updateBasket("b1", stateValue).
                                if (activeBasketId == null) {
                                    // No active basket to delete or update, just proceed
                                    navigateTo(ClearAction)
                                } else if (currentMode == targetMode) {
                                    deleteBasket(activeBasketId)
                                } else {
                                    updateBasket(activeBasketId, stateValue)
                                }
                            }
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Starts as null; the clear handler treats null as the error case.
     */
    val mutableState = MutableStateFlow<ClearBasketState?>(null)
    val state: StateFlow<ClearBasketState?> = mutableState

    private fun deleteBasket(basketId: String) {
        viewModelScope.launch {
            // Each call runs in its own coroutine; Success sends ClearAction and any Failure from
            // deleteBasket sends the generic error dialog.
            when (run {
                // The Result here comes straight from the repository's deleteBasket, while
                // updateBasket first passes its call through wrapApiCall.
                basketRepository.deleteBasket(basketId)
            }) {
                is Result.Success -> {
                    navigateTo(ClearAction)
                }

                is Result.Failure -> {
                    navigateTo(GenericErrorDialogAction)
                }
            }
        }
    }

    private fun updateBasket(basketId: String, shoppingModes: ClearBasketDataValue.ShoppingModes) {
        viewModelScope.launch {
            // Only target is sent to the repository, and current plays no part in the request.
            // Navigation follows from whether the wrapped result is a Success or a Failure.
            when (wrapApiCall {
                basketRepository.updateBasketMode(basketId, shoppingModes.target)
            }) {
                is Result.Success -> {
                    navigateTo(ClearAction)
                }

                is Result.Failure -> {
                    navigateTo(GenericErrorDialogAction)
                }
            }
        }
    }
}
