/*
 * Turns every Tap event from the QR code screen into a back action, which the fragment answers
 * with navigateUp. The listener runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import app.orders.OrderDetailsEvent
import app.dralavia.SlViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PurchaseHistoryQrCodeViewModel(app: Application) :
  SlViewModel<OrderDetailsEvent, PurchaseHistoryAction>(app), DefaultLifecycleObserver {

  init {
    viewActions.onEach {
      when (it) {
        is OrderDetailsEvent.Tap -> {
          navigateTo(PurchaseHistoryAction.BackAction)
        }
      }
    }.launchIn(viewModelScope)
  }
}
