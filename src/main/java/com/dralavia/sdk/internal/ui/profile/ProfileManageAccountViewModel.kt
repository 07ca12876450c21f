package com.dralavia.sdk.internal.ui.profile

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.AppContainer
import app.config.Navigator
import app.event.ScreenEvent
import app.repository.UserRepository
import app.state.getValue
import app.state.setValue
import app.ui.extensions.collectFlow
import app.viewmodel.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Manage-account screen: shows the signed-in email and deletes the account.
 */
internal class ProfileManageAccountViewModel(app: Application) :
    DralaViaNavViewModel<ProfileManageAccountViewModel.UiEvent>(app) {

    sealed class UiEvent : ScreenEvent
    object Confirm : UiEvent()
    object DeleteFailed : UiEvent()
    object Retry : UiEvent()
    object Dismiss : UiEvent()

    val accountRepository: UserRepository by lazy { container.userRepository }

    private val sessionLazy by lazy { container.basketRepository }

    private var _state by MutableStateFlow(ManageAccountState())

    init {
        // filterNotNull keeps the last email when user details become null.
        collectFlow(accountRepository.userDetails.filterNotNull()) { userDetails ->
            _state = _state.copy(emailAddress = userDetails.email)
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            _state = _state.copy(isLoading = true)
            // Any exception from deleteAccount becomes a DeleteFailed event; isLoading is cleared
            // on both paths.
            runCatching {
                accountRepository.deleteAccount()
            }.onSuccess {
                // The active basket is only cleared after a successful delete.
                sessionLazy.clearActiveBasket()
                AppContainer.navigator.navigate(Navigator.NavEvent.RefreshEvent)
                _state = _state.copy(isLoading = false)
            }.onFailure {
                navigateTo(DeleteFailed)
                _state = _state.copy(isLoading = false)
            }
        }
    }
}
