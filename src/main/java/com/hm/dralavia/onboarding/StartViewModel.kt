/*
 * Decides where the app goes at start-up: logInUser picks one login source, signs the user in
 * through the repositories, and then either claims a transferred basket or lets
 * navigateToNextFragment route to onboarding, login or the main screen. Each outcome is sent as a
 * NavigationEvent through navigateTo, while mutableViewState carries the loading flag. A NotFound
 * error on a login path clears the user and basket and falls back to createAnonymousUser.
 * launchArgs must be assigned before logInUser or navigateToNextFragment runs, because both read
 * it.
 */
package com.hm.dralavia.onboarding

import app.analytics.AnalyticsReporter
import android.app.Application
import androidx.lifecycle.viewModelScope
import basket.ClaimBasketUseCase
import app.config.SlSessionState
import app.basket2.ClearBasketEffectBase
import app.navigation.ShopAction
import app.ui.extensions.ColorResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.login.StartViewState
import app.repository.ApiError
import app.repository.Result
import app.repository.wrapApiCall
import analytics.event.AnalyticsEvent
import analytics.event.AnalyticsTracker
import app.viewmodel.DralaViaNavViewModel

internal class StartViewModel(app: Application) :
    DralaViaNavViewModel<StartViewModel.NavigationEvent>(app) {
    /**
     * Each repository is resolved from tracker on first use, not while the view model is being
     * constructed.
     */
    internal val authRepository by lazy { tracker.userRepository }

    private val basketRepository by lazy { tracker.basketRepository }

    private val transferRepository by lazy { tracker.transferRepository }

    internal val storeRepository by lazy { tracker.deviceRepository }

    private val consentState by lazy { tracker.wishlistRepository }

    /**
     * Built on the first claim; it shares the same store and basket repositories that the rest of
     * this class uses.
     */
    private val claimUseCase by lazy {
        ClaimBasketUseCase(
            storeRepository = storeRepository,
            basketRepository = basketRepository
        )
    }

    /**
     * Evaluated once and cached; when true, navigateToNextFragment treats the login flow as
     * complete.
     */
    private val tokenStore by lazy { ColorResolver.isTablet(getApplication<Application>()) }

    /**
     * Starts as loading so progress shows before logInUser runs; every path that shows an error
     * dialog sets loading back to false.
     */
    internal val mutableViewState = MutableStateFlow(StartViewState(isLoading = true))
    internal val uiState: StateFlow<StartViewState> = mutableViewState
    /**
     * When true, navigateToNextFragment skips the login screen even if no token or code is known.
     */
    internal var isBusy = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so callers
     * must set it first.
     */
    internal lateinit var launchArgs: StartFragment.LaunchArgs
    /**
     * Third in login priority after the verification code and launch token; shouldTransferBasket
     * also compares it against the incoming user.
     */
    internal var persistedToken: String? = null

    private suspend fun loginUserFromLaunchArgToken(userToken: String) {
        when (val result = wrapApiCall { authRepository.loginWithToken(userToken) }) {
            is Result.Success -> {
                AnalyticsTracker.sharedInstance?.firebase?.setUserId(result.value.id)
                navigateToNextFragment()
            }

            is Result.Failure -> {
                Logger.error(
                    "Failed to login user from launch arg token",
                    result.error.exception
                )
                // NotFound keeps loading on while the user and basket are cleared and an anonymous
                // user is created, then the verification dialog is shown; any other error is
                // treated as retryable.
                if (result.error is ApiError.ApiFailure.NotFound) {
                    mutableViewState.value = uiState.value.copy(isLoading = true)
                    logoutUser()
                    createAnonymousUser()
                    navigateTo(NavigationEvent.VerificationFailedDialog)
                } else {
                    mutableViewState.value = uiState.value.copy(isLoading = false)
                    navigateTo(NavigationEvent.RetryErrorDialog)
                }
            }
        }
    }

    private suspend fun loginAndTransferBasket(userToken: String) {
        if (shouldTransferBasket(userToken)) {
            val basketResult = basketRepository.fetchActiveBasket()
            // A failed basket fetch does not stop the transfer; the transfer is then called with a
            // null basket id.
            val activeBasket = if (basketResult is Result.Success) basketResult.value else null
            when (val result = wrapApiCall { transferRepository.transferDataToUser(userToken, activeBasket?.id) }) {
                is Result.Success -> {
                    // After a successful transfer the same token is used to log in, so both
                    // branches end on the same login path.
                    loginUserFromLaunchArgToken(userToken)
                }

                is Result.Failure -> {
                    Logger.error(
                        "Failed to transfer data to user during login",
                        result.error.exception
                    )
                    if (result.error is ApiError.ApiFailure.NotFound) {
                        mutableViewState.value = uiState.value.copy(isLoading = true)
                        logoutUser()
                        createAnonymousUser()
                        navigateTo(NavigationEvent.VerificationFailedDialog)
                    } else {
                        mutableViewState.value = uiState.value.copy(isLoading = false)
                        navigateTo(NavigationEvent.RetryErrorDialog)
                    }
                }
            }
        } else {
            loginUserFromLaunchArgToken(userToken)
        }
    }

    private suspend fun claimBasket(transferSessionId: String) {
        when (val result = claimUseCase.claimBasket(transferSessionId)) {
            is Result.Success -> {
                val claimedBasket = result.value
                // The claimed result is written to session state before navigating, so it is
                // already stored when the next screen opens.
                SlSessionState.userDetails = claimedBasket
                // The success event is logged only when the active basket flow holds a basket; a
                // null value skips it.
                basketRepository.activeBasketFlow.value?.let {
                    AnalyticsReporter.logEvent(ShopAction.BasketClaimSuccess(it), null)
                }
                // A store with storeTagsDisabled true gives Main(checkoutOnly = true); false, or
                // an unknown store id returning null, goes to Basket.
                val checkoutOnly = storeRepository.getStoreById(claimedBasket.basket.storeId)?.storeTagsDisabled == true
                if (checkoutOnly) {
                    navigateTo(NavigationEvent.Main(checkoutOnly = true))
                } else {
                    navigateTo(NavigationEvent.Basket)
                }
            }

            is Result.Failure -> {
                // A null localizedMessage is reported as an empty string.
                AnalyticsReporter.logEvent(
                    ShopAction.BasketClaimFailed(
                        result.error.exception.localizedMessage ?: ""
                    ),
                    null
                )
                mutableViewState.value = uiState.value.copy(isLoading = false)
                navigateTo(NavigationEvent.ClaimBasketErrorDialog)
            }
        }
    }

    private suspend fun createAnonymousUser() {
        when (val result = wrapApiCall { authRepository.createAnonymousUser() }) {
            is Result.Success -> {
                // A pending transfer session id takes priority over normal routing once the
                // anonymous user exists.
                launchArgs.transferSessionId?.let { transferSessionId ->
                    claimBasket(transferSessionId)
                } ?: run {
                    navigateToNextFragment()
                }
            }

            is Result.Failure -> {
                Logger.error("Failed to create anonymous user", result.error.exception)
                mutableViewState.value = uiState.value.copy(isLoading = false)
                navigateTo(NavigationEvent.RetryErrorDialog)
            }
        }
    }

    private suspend fun loginUserFromUserId(userId: String) {
        // The verification code is passed as the user id; success also records the SignIn event.
        when (val result = wrapApiCall { authRepository.verifyUser(userId) }) {
            is Result.Success -> {
                AnalyticsTracker.sharedInstance?.firebase?.setUserId(result.value.id)
                AnalyticsTracker.EventLogger.logEvent(AnalyticsEvent.SignIn)
                navigateToNextFragment()
            }

            is Result.Failure -> {
                if (result.error is ApiError.ApiFailure.NotFound) {
                    mutableViewState.value = uiState.value.copy(isLoading = true)
                    logoutUser()
                    createAnonymousUser()
                    navigateTo(NavigationEvent.VerificationFailedDialog)
                } else {
                    mutableViewState.value = uiState.value.copy(isLoading = false)
                    navigateTo(NavigationEvent.RetryErrorDialog)
                }
            }
        }
    }

    private suspend fun loginUserFromPersistedToken(token: String) {
        when (val result = wrapApiCall { authRepository.loginWithToken(token) }) {
            is Result.Success -> {
                // SignInAuto marks this sign-in as coming from the persisted token rather than
                // from launch arguments.
                AnalyticsTracker.EventLogger.logEvent(AnalyticsEvent.SignInAuto)
                launchArgs.transferSessionId?.let { transferSessionId ->
                    claimBasket(transferSessionId)
                } ?: run {
                    navigateToNextFragment()
                }
            }

            is Result.Failure -> {
                Logger.error("Failed to login user from persisted token", result.error.exception)
                // Unlike the other login paths, no dialog follows here, so createAnonymousUser
                // alone decides where to navigate.
                if (result.error is ApiError.ApiFailure.NotFound) {
                    mutableViewState.value = uiState.value.copy(isLoading = true)
                    logoutUser()
                    createAnonymousUser()
                } else {
                    mutableViewState.value = uiState.value.copy(isLoading = false)
                    navigateTo(NavigationEvent.RetryErrorDialog)
                }
            }
        }
    }

    /**
     * The user is reset before the active basket is cleared; every NotFound fallback calls this
     * before createAnonymousUser.
     */
    private suspend fun logoutUser() {
        authRepository.resetUser()
        basketRepository.clearActiveBasket()
    }

    internal fun logInUser() {
        // Loading is set synchronously, before the coroutine starts, so the screen shows progress
        // at once.
        mutableViewState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            // Only the first non-null source runs: with both a verification code and a persisted
            // token, only loginUserFromUserId is called.
            when {
                launchArgs.verificationCode != null -> loginUserFromUserId(launchArgs.verificationCode!!)
                launchArgs.userToken != null -> loginAndTransferBasket(launchArgs.userToken!!)
                persistedToken != null -> loginUserFromPersistedToken(persistedToken!!)
                else -> createAnonymousUser()
            }
        }
    }

    internal suspend fun navigateToNextFragment() {
        // Whether a store was ever saved and whether the selected one is still valid are read
        // separately, so a saved but vanished store can be told apart from no store.
        val isStoreFlowComplete = storeRepository.hasPersistedStore()
        val valid = storeRepository.selectedStoreIsValid()
        val velnoRoCapableBrand =
            SlSessionState.sessionHelper.featureFlags.velnoRoMobilePos

        // Basket and wishlist are refreshed only for a valid store; the basket is cleared first,
        // so the fetch replaces any stale one.
        if (valid) {
            basketRepository.clearActiveBasket()
            basketRepository.fetchActiveBasket()
            consentState.fetchWishlist()
        }

        // The login screen is skipped once any login source is known.
        val isLoginFlowComplete =
            isBusy || persistedToken != null || launchArgs.userToken != null || launchArgs.verificationCode != null || tokenStore

        // Order decides the screen: a saved but invalid store gives OnboardingStore(true) even
        // when login is complete, and the velnoRoMobilePos flag matters only when no store was
        // saved. If every check passes, Main gets checkoutOnly true only when the current store
        // exists and has storeTagsDisabled set.
        when {
            !isStoreFlowComplete && velnoRoCapableBrand -> navigateTo(NavigationEvent.OnboardingIntro)
            !isStoreFlowComplete -> navigateTo(NavigationEvent.OnboardingStore(previousStoreDisappeared = false))
            !valid -> navigateTo(NavigationEvent.OnboardingStore(previousStoreDisappeared = true))
            !isLoginFlowComplete -> navigateTo(NavigationEvent.OnboardingLogin)
            else -> navigateTo(NavigationEvent.Main(storeRepository.storeStateFlow.value.store()?.storeTagsDisabled == true))
        }
    }

    // A transfer is only needed when an unverified persisted user logs in as a different, verified user.
    private suspend fun shouldTransferBasket(userId: String): Boolean {
        // Without a persisted token there is no persisted user, so the function returns false.
        val persistedUser = persistedToken?.let { token ->
            val result = wrapApiCall { authRepository.getUser(token) }
            if (result is Result.Success) result.value else null
        }

        val newUserResult = wrapApiCall { authRepository.getUser(userId) }
        // A failed lookup of the incoming user also yields false.
        val newUser = if (newUserResult is Result.Success) newUserResult.value else null
        // When both ids are null this comparison is false, though the null checks below already
        // rule that case out.
        val isNotTheSameUser = persistedUser?.id != newUser?.id

        return persistedUser != null &&
                !persistedUser.isVerified &&
                newUser != null &&
                newUser.isVerified &&
                isNotTheSameUser
    }

    /**
     * Main.checkoutOnly and OnboardingStore.previousStoreDisappeared carry the flags computed in
     * claimBasket and navigateToNextFragment.
     */
    internal sealed class NavigationEvent : ClearBasketEffectBase {
        internal data class Main(val checkoutOnly: Boolean) : NavigationEvent()
        data object OnboardingIntro : NavigationEvent()
        internal data class OnboardingStore(val previousStoreDisappeared: Boolean) : NavigationEvent()
        data object OnboardingLogin : NavigationEvent()
        internal data object RetryErrorDialog : NavigationEvent()
        internal data object Basket : NavigationEvent()
        internal data object ClaimBasketErrorDialog : NavigationEvent()
        internal data object VerificationFailedDialog : NavigationEvent()
    }
}
