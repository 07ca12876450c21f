/*
 * Base view model giving subclasses the session's repository, a holder for the navigation target
 * and a stream of view actions.
 */
package app.dralavia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import app.basket2.NavigatorEmitter
import app.config.SlSessionState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal abstract class SlViewModel<VA : ViewAction, NA : ClearBasketEffectBase>(app: Application) : AndroidViewModel(app) {

    /**
     * Fetched once, when the view model is constructed.
     */
    val repository = SlSessionState.requireRepositoryProvider()
    val navigationState: NavigatorEmitter<NA> = NavigatorEmitter()
    /**
     * Has no replay, so actions emitted while nothing is collecting are lost. One extra slot
     * buffers a pending action, and overflow drops the oldest, so tryEmit never fails.
     */
    val viewActions: MutableSharedFlow<VA> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val navigationDestinations = navigationState.navigator

    fun navigateTo(destination: NA) {
        // Launched in viewModelScope, so the write is skipped once the view model has been
        // cleared.
        viewModelScope.launch { navigationState.navigationState.value = destination }
    }

    fun postViewAction(viewAction: VA) {
        viewModelScope.launch { viewActions.tryEmit(viewAction) }
    }
}
