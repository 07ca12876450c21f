/*
 * Holds the instant menu's UI state, which combines scanning, checkout-only and basket count, plus
 * a stream of unit events. The internal mutable flows are exposed read-only through uiState and
 * events. At construction the init block starts three collectors: store state, the active basket,
 * and the user state. The last two are handled by BasketItemCountUpdater and
 * TermsAcceptanceChecker, which both receive this view model.
 */
package com.hm.dralavia.menu.instant

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.menu.instant.BasketItemCountUpdater
import app.menu.instant.MainInstantState
import app.menu.instant.TermsAcceptanceChecker
import app.repository.StoreRepository
import app.ui.extensions.collectFlow
import app.viewmodel.DralaViaNavViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainInstantViewModel(app: Application) : DralaViaNavViewModel<TabEvent>(app) {

    internal val mutableUiState: MutableStateFlow<MainInstantState> = MutableStateFlow(MainInstantState(basketItemCount = 0))
    val uiState: StateFlow<MainInstantState> = mutableUiState

    /**
     * With replay 1 and DROP_OLDEST, emitting never suspends, and a newer event replaces an
     * unconsumed older one. A collector that subscribes late still receives the latest event.
     */
    internal val eventFlow = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<Unit> = eventFlow

    private val lazyRepository: Lazy<StoreRepository> = lazy { tracker.storeRepository }

    init {
        val lazyBasketRepository = lazy { tracker.basketRepository }
        val lazyUserRepository = lazy { tracker.userRepository }

        // Updates the scanning and checkout-only flags from the current store.
        viewModelScope.launch {
            lazyRepository.value.storeStateFlow.collect { provider ->
                var oldValue: MainInstantState
                // The compare-and-set loop retries if another writer changed the state between the
                // read and the write, so the basket count is not lost. For example, if the read
                // gives count 2 and the updater sets 3 before the set, the set fails and the loop
                // rereads 3.
                do {
                    oldValue = mutableUiState.value
                    val store = provider.store()
                    val storeTags = store?.storeTags

                    val scanningEnabled =
                        storeTags?.scanningEnabled
                            ?: true // If we don't have a storeTags, assume scanning is enabled.

                    // checkoutOnly is true only for a non-null store whose storeTagsDisabled is
                    // true, so a missing store yields false.
                    val mode = MainInstantState(
                        scanningEnabled = scanningEnabled,
                        checkoutOnly = store?.storeTagsDisabled == true,
                        basketItemCount = oldValue.basketItemCount
                    )
                } while (!mutableUiState.compareAndSet(oldValue, mode))
            }
        }

        // Keeps the basket item count up to date.
        collectFlow(
            lazyBasketRepository.value.activeBasketFlow, BasketItemCountUpdater(this)
        )

        // Reacts to changes of the user state.
        collectFlow(
            lazyUserRepository.value.userState, TermsAcceptanceChecker(this)
        )
    }
}
