/*
 * Backs the manage-account screen by copying the signed-in user's email into a state flow the UI
 * observes and by running account deletion. Deletion raises a loading flag and calls the user
 * repository. On success it clears the active basket and dispatches a back navigation event. On
 * failure it emits DeleteFailed. Both outcomes lower the flag again.
 */
package com.dralavia.sdk.internal.ui.profile

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSessionState
import app.config.Navigator
import app.basket2.ClearBasketEffectBase as ScreenEvent
import app.repository.UserRepository
import app.state.getValue
import app.state.setValue
import app.ui.extensions.collectFlow
import app.viewmodel.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class ProfileManageAccountViewModel(app: Application) :
    DralaViaNavViewModel<ProfileManageAccountViewModel.UiEvent>(app) {

    sealed class UiEvent : ScreenEvent
    object Confirm : UiEvent()
    object DeleteFailed : UiEvent()
    object Retry : UiEvent()
    object Dismiss : UiEvent()

    val accountRepository: UserRepository by lazy { tracker.userRepository }

    private val sessionLazy by lazy { tracker.basketRepository }

    val uiStateHolder = MutableStateFlow(ManageAccountState())
    /**
     * Through the imported delegate, every assignment to _state replaces uiStateHolder's value, so
     * each copy(...) below is published to collectors.
     */
    private var _state by uiStateHolder

    fun onDeleteMyAccountClicked() = navigateTo(Dismiss)

    init {
        // Null user values are filtered out, so a signed-out update leaves the last email in
        // place.
        collectFlow(accountRepository.userState.filterNotNull()) { userDetails ->
            _state = _state.copy(emailAddress = userDetails.email)
        }
    }

    fun onDeleteDataConfirmed() {
        viewModelScope.launch {
            _state = _state.copy(isLoading = true)
            // runCatching turns any exception from deleteAccount into the failure branch.
            runCatching {
                accountRepository.deleteAccount()
            }.onSuccess {
                sessionLazy.clearActiveBasket()
                SlSessionState.eventHelper.dispatch(Navigator.NavEvent.BackEvent)
                _state = _state.copy(isLoading = false)
            }.onFailure {
                navigateTo(DeleteFailed)
                _state = _state.copy(isLoading = false)
            }
        }
    }
}
