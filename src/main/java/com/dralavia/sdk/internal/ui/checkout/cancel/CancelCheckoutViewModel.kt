/*
 * Tracks the active basket and runs the cancel-checkout request, then reports the outcome as
 * navigation effects. The view actions and the fragment's error sheet call the same public
 * methods.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket.BasketViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.BasketRepository
import app.repository.Result
import app.dralavia.SlViewModel

internal class CancelCheckoutViewModel(
  application: Application,
  private val basketRepository: BasketRepository,
) : SlViewModel<CancelCheckoutViewAction, CancelCheckoutEffect>(application) {
  private val stateHolder = MutableStateFlow(BasketViewState())
  val uiState = stateHolder

  init {
    // Keep the shown basket id in sync with the repository's active basket
    viewModelScope.launch {
      basketRepository.activeBasketFlow.collect {
        stateHolder.update { state -> state.copy(basketId = it?.id, isLoading = false) }
      }
    }

    viewActions.onEach { action ->
      when (action) {
        CancelCheckoutViewAction.CancelCheckout -> cancelCheckout()
        CancelCheckoutViewAction.CloseDialog -> closeDialog()
      }
    }.launchIn(viewModelScope)
  }

  fun closeDialog() {
    navigateTo(CancelCheckoutEffect.Back)
  }

  fun cancelCheckout() {
    // Calls made while isLoading is set are ignored, so a double tap sends only one cancel
    // request.
    if (stateHolder.value.isLoading) return
    stateHolder.update { it.copy(isLoading = true) }
    viewModelScope.launch {
      val result = try {
        basketRepository.cancelCheckout()
      } finally {
        stateHolder.update { it.copy(isLoading = false) }
      }
      // Any result other than Success maps to Retry, which shows the error sheet.
      navigateTo(if (result is Result.Success) CancelCheckoutEffect.Cancel else CancelCheckoutEffect.Retry)
    }
  }
}
