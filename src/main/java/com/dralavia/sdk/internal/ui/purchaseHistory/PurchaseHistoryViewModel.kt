/*
 * Drives the purchase history list by mapping user actions from viewActions either to navigation
 * events or to calls of updateLoading. updateLoading rewrites the shared state flow and then
 * starts one loader coroutine. It receives true for a refresh and false for load-more and retry. A
 * session feature flag, read on each call, picks which backend loader runs, and any earlier load
 * is cancelled first.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import app.checkout.model.PurchaseHistoryItem
import app.config.SlSessionState
import app.dralavia.SlViewModel
import com.dralavia.sdk.internal.repository.data.LegacyPurchaseHistoryItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class PurchaseHistoryViewModel(
  app: Application,
) : SlViewModel<PurchaseHistoryAction2, PurchaseHistoryNavEvent>(app), DefaultLifecycleObserver {

  internal val historyRepository = lazy { repository.paymentRepository }

  val mutableState = MutableStateFlow<PurchaseHistoryState>(PurchaseHistoryState.Loading)
  val state = mutableState as MutableStateFlow<PurchaseHistoryState>

  private var job: Job? = null
  /**
   * Copied as the first argument of every ReceiptNavArgs built for a legacy item; it starts as
   * false.
   */
  var receiptFlag = false

  init {
    viewActions.onEach {
      when (it) {
        is PurchaseHistoryAction2.Back -> {
          navigateTo(PurchaseHistoryNavEvent.BackEvent)
        }

        is PurchaseHistoryAction2.ItemClicked -> {
          val item = it.item
          // Legacy items open the in-app receipt screen, and the receipt URL is left null.
          if (item is LegacyPurchaseHistoryItem) {
            val args = ReceiptNavArgs(
              receiptFlag,
              item.formattedPurchaseDateShort,
              item.storeId,
              item.receiptNumber,
              null
            )
            navigateTo(PurchaseHistoryNavEvent.ReceiptEvent(args))
          } else if (item is PurchaseHistoryItem) {
            // Other items open through a URL event carrying their id, which must be non-null here
            // or !! throws.
            navigateTo(PurchaseHistoryNavEvent.UrlEvent(item.id!!))
          }
        }

        is PurchaseHistoryAction2.LoadMore -> {
          // Load-more is ignored unless the list is shown and idle, has more pages and already
          // holds at least one purchase.
          val value = state.value
          if (value is PurchaseHistoryState.Orders && !value.isLoadingMore && !value.isRefreshing &&
            value.hasMore && value.purchases.isNotEmpty()
          ) {
            updateLoading(false)
          }
        }

        is PurchaseHistoryAction2.Refresh ->
          when (state.value) {
            is PurchaseHistoryState.Orders -> {
              // A refresh is dropped while either busy flag of an Orders state is set; from
              // Loading or any other non-Orders state it always runs.
              val value = state.value
              val ordersState = value as? PurchaseHistoryState.Orders
              if (ordersState != null && (!ordersState.isLoadingMore && !ordersState.isRefreshing)) {
                updateLoading(true)
              }
            }
            else -> {
              updateLoading(true)
            }
          }

        PurchaseHistoryAction2.Retry -> {
          updateLoading(false)
        }
      }
    }.launchIn(viewModelScope)
  }

  internal fun updateLoading(isLoading: Boolean) {
    // The loop reads, rebuilds and compareAndSets: if another writer changes the state between the
    // read and the write, the copy is rebuilt from the newer value. With isLoading=true an Orders
    // state becomes (false, true, hasMore=true); with false it becomes (true, false, old hasMore).
    // Any other state is reset to Loading.
    do {
      val oldState = mutableState.value
      val newState = when (oldState) {
        is PurchaseHistoryState.Orders ->
          PurchaseHistoryState.Orders(
            !isLoading,
            isLoading,
            isLoading || oldState.hasMore,
            oldState.totalAmountOfPurchases,
            oldState.purchases,
            oldState.showPurchaseType
          )

        else -> PurchaseHistoryState.Loading
      }
    } while (!mutableState.compareAndSet(oldState, newState))

    if (SlSessionState.sessionHelper.featureFlags.useLegacyPurchaseHistoryApi) {
      // Cancelling the previous job means at most one load started from this method runs at a
      // time.
      job?.cancel()
      job = viewModelScope.launch {
        loadPurchaseHistoryItems(isLoading)
      }
    } else {
      job?.cancel()
      job = viewModelScope.launch {
        // Unlike the legacy loader, the OMS loader is not told whether this is a refresh.
        loadOmsPurchaseHistoryItems()
      }
    }
  }
}
