/*
 * Gives view models Compose-observable state, a stream of view actions and navigation: subclasses
 * read or replace state and collect viewActions, while callers post actions or destinations, which
 * are applied from viewModelScope.
 */
package app.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import app.basket2.NavigatorEmitter
import app.dralavia.ViewAction
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * provides SL implementation for MVVM pattern: [ViewState], [ViewAction] & [NavigationState]
 */
abstract class StateViewModel<VS, VA : ViewAction, NA : ClearBasketEffectBase>(
    initialState: VS,
    app: Application
) : BaseViewModel(app) {

    /**
     * Held in Compose mutable state, so composables that read it recompose when the value is
     * replaced.
     */
    val state = mutableStateOf(initialState)
    private val navChannel = NavigatorEmitter<NA>()

    /**
     * One extra slot with DROP_OLDEST means tryEmit never fails, because a full buffer drops its
     * oldest action. With no subscribers and no replay, posted actions are discarded.
     */
    protected val viewActions = MutableSharedFlow<VA>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val currentState: VS get() = state.value

    val navigationFlow = navChannel.navigator

    fun navigateTo(destination: NA) {
        viewModelScope.launch {
            navChannel.navigationState.value = destination
        }
    }

    /**
     * Once the view model is cleared, the launch does not run and the action is lost.
     */
    fun postViewAction(viewAction: VA) {
        viewModelScope.launch {
            viewActions.tryEmit(viewAction)
        }
    }
}
