/*
 * Drives the user profile screen by keeping a ProfileState flow with the user's name, sign-in
 * flag, menu items and loading flag, and by handling logout. Two collectors started in init feed
 * that state from the user repository, and the sign-in flag picks the signed-in or signed-out menu
 * items from the session's profile configuration. Logout takes one of two paths, chosen by the
 * ssoLogin flag. One is an MSAL logout that shows a generic error dialog on failure. The other is
 * a repository logout whose Result leads to local reset, a retry dialog, or basket clearing and
 * navigation.
 */
package com.dralavia.sdk.internal.ui.profile

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsReporter
import auth.MsalRepository
import app.config.SlSessionState
import app.config.FeatureFlags
import app.config.Navigator
import app.basket2.ClearBasketEffectBase as ScreenEvent
import app.navigation.ShopAction
import app.repository.ApiError.ApiFailure
import app.repository.Result
import app.repository.UserRepository
import app.state.getValue
import app.state.setValue
import app.ui.extensions.collectFlow
import app.usecase.UserTokenLoginUseCase
import app.viewmodel.DralaViaNavViewModel
import com.dralavia.common.SlapiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger as AppLogger
import profile.ProfileState
import profile.UserTokenLoginState

internal class UserProfileViewModel(
    application: Application,
    val msalRepository: MsalRepository,
    private val featureFlags: FeatureFlags,
) : DralaViaNavViewModel<UserProfileViewModel.UiState>(application) {

    sealed class UiState : ScreenEvent

    data object Start : UiState()

    data object Main : UiState()

    data object Back : UiState()

    data object GenericErrorDialog : UiState()

    class ShowActionDialog(val onAction: () -> Unit) : UiState()

    companion object

    val profileRepository: UserRepository by lazy { tracker.userRepository }

    private val sessionLazy by lazy { tracker.transferRepository }
    private val tokenStateLazy by lazy { tracker.basketRepository }

    /**
     * Created lazily, so the three repositories are resolved on first access to combinedUseCase
     * rather than at construction.
     */
    val combinedUseCase: UserTokenLoginUseCase by
        lazy { UserTokenLoginUseCase(sessionLazy, profileRepository, tokenStateLazy) }

    val stateHolder = MutableStateFlow(ProfileState())
    /**
     * Assigning _state replaces stateHolder's value through the delegate, so each copy(...)
     * publishes a new ProfileState.
     */
    var _state by stateHolder

    val userTokenLoginStateHolder = MutableStateFlow(UserTokenLoginState())
    var userTokenLoginState by userTokenLoginStateHolder

    /**
     * Read once when the view model is built, so later changes to the session flag are not seen
     * here.
     */
    val initialVelnoRoEnabled = SlSessionState.isVelnoRoEnabled()

    /**
     * Bitwise AND against FLAG_DEBUGGABLE: if that bit is set in the app's flags the result is
     * nonzero and the value is true, otherwise false.
     */
    val isDebugBuild: Boolean = application.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

    val isFeatureEnabled: Boolean = featureFlags.loginWithUserToken

    init {
        collectFlow(profileRepository.userState) { userDetails ->
            userDetails?.name?.let {
                _state = _state.copy(userName = it)
            }
        }
        collectFlow(profileRepository.isUserVerified) { isSignedIn ->
            val menuItems =
                SlSessionState.sessionHelper.profileConfiguration?.let {
                    if (isSignedIn) it.signedInMenuItems else it.signedOutMenuItems
                }
                    ?: emptyList()
            _state = _state.copy(isSignedIn = isSignedIn, menuItems = menuItems)
        }
    }

    /**
     * Does not touch isLoading. The caller sets it around this suspending call. A successful
     * logout emits no event from here.
     */
    suspend fun performLogout() {
        val success = msalRepository.logout()
        if (!success) {
            navigateTo(GenericErrorDialog)
        }
    }

    /**
     * Both branches raise isLoading before the logout call and lower it on every outcome.
     */
    fun onLogoutButtonClicked() {
        if (featureFlags.ssoLogin) {
            viewModelScope.launch {
                _state = _state.copy(isLoading = true)
                performLogout()
                _state = _state.copy(isLoading = false)
            }
        } else {
            viewModelScope.launch {
                _state = _state.copy(isLoading = true)
                with(profileRepository.logout()) {
                    when (this) {
                        is Result.Failure -> {
                            // The server already rejected the session, so the user is reset locally
                            if (error is ApiFailure.Unauthorized && error.exception is SlapiException) {
                                // This path clears the user and the basket locally, then
                                // dispatches RetryEvent and logs the same analytics event as a
                                // normal logout.
                                profileRepository.resetUser()
                                tokenStateLazy.clearActiveBasket()
                                _state = _state.copy(isLoading = false)
                                SlSessionState.eventHelper.dispatch(Navigator.NavEvent.RetryEvent)
                                AnalyticsReporter.logEvent(
                                    ShopAction.Logout(),
                                    null,
                                )
                            } else {
                                AppLogger.error("Failed to log out user", error.exception)
                                _state = _state.copy(isLoading = false)
                                // The outer qualifier is needed because this refers to the Result
                                // inside with. The dialog's action reruns onLogoutButtonClicked,
                                // so the ssoLogin check is made again.
                                this@UserProfileViewModel.navigateTo(
                                    ShowActionDialog(onAction = { onLogoutButtonClicked() }),
                                )
                            }
                        }

                        is Result.Success -> {
                            // Unlike the unauthorized path, resetUser is not called here. Only the
                            // basket is cleared before navigation and logging.
                            _state = _state.copy(isLoading = false)
                            tokenStateLazy.clearActiveBasket()
                            SlSessionState.eventHelper.dispatch(Navigator.NavEvent.RetryEvent)
                            AnalyticsReporter.logEvent(
                                ShopAction.Logout(),
                                null,
                            )
                        }
                    }
                }
            }
        }
    }
}
