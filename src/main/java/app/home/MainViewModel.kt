/*
 * Builds MainState for the main screen from store, basket, wishlist and user data reached through
 * tracker repositories, and turns tab selections into navigation directions. In init, the store
 * flow is collected in viewModelScope and the basket, wishlist and user flows are passed to
 * collectFlow. Store and basket updates write their own fields of the shared state flow. Wishlist
 * values go to ItemCountUpdater and user state to TermsPromptHandler, and the wishlist fetch is
 * started once at creation.
 */
package app.home

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui.extensions.collectFlow
import app.viewmodel.DralaViaNavViewModel
import com.hm.dralavia.menu.TabDestination
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel(app: Application) : DralaViaNavViewModel<BaseDirections>(app) {

    val stateLazy = lazy { tracker.storeRepository }
    private val basketLazy = lazy { tracker.basketRepository }
    val scanLazy = lazy { tracker.wishlistRepository }
    private val userLazy = lazy { tracker.userRepository }

    val mutableState = MutableStateFlow(value = MainState())
    /**
     * A new collector receives the last event; when the buffer is full the oldest is dropped,
     * so only the latest pending event is kept.
     */
    val mutableEvents = MutableSharedFlow<Unit>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = mutableEvents

    val state: StateFlow<MainState> = mutableState

    init {
        viewModelScope.launch {
            stateLazy.value.storeStateFlow.collect() { storeProvider ->
                mutableState.update { current ->
                    val store = storeProvider.store()
                    // Scanning stays enabled unless the store tags say false; a null store or null
                    // tags keep it true. Example: storeTags.scanningEnabled = null gives
                    // scanningEnabled = true.
                    current.copy(
                        scanningEnabled = !(store?.storeTags?.scanningEnabled == false),
                        checkoutOnly = store?.storeTagsDisabled == true
                    )
                }
            }
        }
        viewModelScope.launch {
            scanLazy.value.fetchWishlist()
        }

        // Counts only the basket items that are not paused.
        collectFlow(basketLazy.value.activeBasketFlow) { basket ->
            mutableState.value = state.value.copy(
                basketItemCount = basket?.items?.filter { !it.paused }?.size ?: 0
            )
        }
        // ItemCountUpdater gets this view model, so it can write into the shared state.
        collectFlow(scanLazy.value.wishlistFlow, ItemCountUpdater(viewModel = this))

        collectFlow(userLazy.value.userState, TermsPromptHandler(this))
    }

    /**
     * Wraps the tab in ToTabDirections and hands it to navigateTo.
     */
    fun selectTab(tab: TabDestination) = navigateTo(ToTabDirections(tab))
}
