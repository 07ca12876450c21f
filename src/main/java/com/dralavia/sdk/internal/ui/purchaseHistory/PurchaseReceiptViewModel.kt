/*
 * Holds the receipt screen's state and turns dismiss view actions into a navigation event; the
 * fragment writes content into stateFlow while the UI reads the read-only state.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.orders.PurchaseReceiptViewState

internal class PurchaseReceiptViewModel(app: Application) :
    SlViewModel<PurchaseReceiptViewAction, PurchaseReceiptEvent>(app),
    DefaultLifecycleObserver {

    /**
     * Resolved on first use, so paymentRepository is not read until a receipt must be fetched.
     */
    internal val lazyActionHandler by lazy {
        repository.paymentRepository
    }

    internal val stateFlow = MutableStateFlow(PurchaseReceiptViewState())

    public val state: StateFlow<PurchaseReceiptViewState> = stateFlow

    init {
        // Collected for the view model's lifetime.
        viewActions.onEach { viewAction ->

            when (viewAction) {
                is PurchaseReceiptViewAction.SlViewActionDismissed -> {
                    navigateTo(PurchaseReceiptEvent.PurchaseReceiptEventDismissed)
                }
            }
        }.launchIn(viewModelScope)
    }
}
