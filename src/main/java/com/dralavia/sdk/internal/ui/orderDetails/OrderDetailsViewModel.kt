/*
 * Holds the order screen's state as a StateFlow that moves between loading, a loaded order with a
 * refreshing flag, and empty. It also maps view actions either to repository loads or to one-shot
 * side effects. Actions are collected in init for the life of viewModelScope. loadOrderItem
 * fetches through the payment repository. updateIfLoaded gates every step that needs an order, so
 * QR taps made before a successful load are dropped.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import app.repository.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dralavia.SlViewModel

internal class OrderDetailsViewModel(app: Application) :
    SlViewModel<OrderDetailsViewAction, OrderDetailsSideEffect>(app),
    DefaultLifecycleObserver {

    /**
     * This is resolved lazily, on the first loadOrderItem call.
     */
    private val storeRepository by lazy { repository.paymentRepository }

    /**
     * Nothing sets LoadingState again, so a reload after a failure stays in EmptyState until the
     * new response arrives.
     */
    private val _uiState: MutableStateFlow<OrderDetailsState> = MutableStateFlow(OrderDetailsState.LoadingState)
    val uiState: StateFlow<OrderDetailsState> = _uiState

    var orderId: String? = null

    init {
        viewActions.onEach { action ->
            when (action) {
                is OrderDetailsViewAction.TrackingLinkClickedAction -> {
                    navigateTo(OrderDetailsSideEffect.OpenUrlEffect(action.trackingLink))
                }
                is OrderDetailsViewAction.OrderReceiptClickedAction ->
                    navigateTo(OrderDetailsSideEffect.ShowReceiptEffect(action.orderReceipt))
                OrderDetailsViewAction.RefreshAction -> {
                    orderId?.let { loadOrderItem(it, isRefresh = true) }
                }
                OrderDetailsViewAction.PickupQrCodeClickedAction -> {
                    // The handler receives the loaded state. With no order loaded, the tap has no
                    // effect.
                    updateIfLoaded(OpenPickupQrCodeHandler(this@OrderDetailsViewModel))
                }
                OrderDetailsViewAction.ReloadAction -> {
                    orderId?.let { loadOrderItem(it, isRefresh = false) }
                }
                OrderDetailsViewAction.ReceiptQrCodeClickedAction -> {
                    updateIfLoaded(OpenReceiptQrCodeHandler(this@OrderDetailsViewModel))
                }
                OrderDetailsViewAction.OrderDetailsViewActionNone -> {
                    navigateTo(OrderDetailsSideEffect.OrderDetailsSideEffectNone)
                }
            }

        }.launchIn(viewModelScope)
    }

    /**
     * With order X loaded and isRefresh true, the state becomes X with isRefreshing true at once.
     * After the response it becomes either the new order with isRefreshing false, or EmptyState.
     * Each call launches its own coroutine, so overlapping calls leave whichever result finishes
     * last.
     */
    fun loadOrderItem(orderId: String, isRefresh: Boolean) {
        if (isRefresh) {
            updateIfLoaded {
                // The update lambda ignores the current value and rebuilds from the loaded state
                // that updateIfLoaded captured.
                _uiState.update { _ ->
                    OrderDetailsState.WithPurchaseHistoryOrder(
                        omsPurchaseHistoryItem = it.omsPurchaseHistoryItem,
                        isRefreshing = true
                    )
                }
            }
        }

        viewModelScope.launch {
            val apiResponse = storeRepository.getOmsOrderItem(orderId)
            when (apiResponse) {
                is Result.Failure -> {
                    // A failed fetch replaces any order already shown.
                    _uiState.update { OrderDetailsState.EmptyState }
                }
                is Result.Success ->
                    _uiState.update {
                        OrderDetailsState.WithPurchaseHistoryOrder(
                            omsPurchaseHistoryItem = apiResponse.value,
                            isRefreshing = false
                        )
                    }
            }
        }
    }

    /**
     * The block gets a single snapshot of the state, taken once without locking against concurrent
     * updates.
     */
    fun updateIfLoaded(block: (OrderDetailsState.WithPurchaseHistoryOrder) -> Unit) {
        val state = _uiState.value
        if (state is OrderDetailsState.WithPurchaseHistoryOrder) {
            block(state)
        }
    }
}
