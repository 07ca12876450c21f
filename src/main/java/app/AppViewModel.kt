/*
 * Exposes two streams for the app's UI. One is a single check of whether the server's required app
 * version is above the built-in version code, launched when the view model is created. The other
 * combines the device's store state with the user's details into DelegateState. The repositories
 * come lazily from tracker, but delegateStateFlow reads two of them while the view model is being
 * constructed.
 */
package app

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config.SlSessionState
import app.viewmodel.BaseViewModel
import com.dralavia.sdk.internal.repository.UserDetails
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.Logger
import app.repository.Result
import app.repository.Store
import app.repository.wrapApiCall

internal class AppViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Its flags are computed once, when the object is built, so a new DelegateState is needed to
     * reflect any change.
     */
    internal data class DelegateState(
        val store: Store? = null,
        private val userDetails: UserDetails? = null,
    ) {
        /**
         * Null details or a non-true isVerified both give false.
         */
        val userVerified = userDetails?.isVerified == true
        val storeLocked = store?.storeTagsDisabled == true
        /**
         * Reads the global feature flags at construction, so a later flag change shows only in the
         * next emitted state.
         */
        val updateRequired = SlSessionState.sessionHelper.featureFlags.profile && !storeLocked
    }

    private val storeLazy = lazy { tracker.apiRepository }
    private val deviceLazy = lazy { tracker.deviceRepository }
    private val userLazy = lazy { tracker.userRepository }

    /**
     * replay = 1 with DROP_OLDEST means emit never suspends, and a collector that subscribes late
     * still receives the last result.
     */
    private val versionEvents = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val versionFlow: SharedFlow<Boolean> = versionEvents

    // Version code compared against the required app version.
    private val currentVersion = 10022

    // Combines the current store with the user details.
    val delegateStateFlow = deviceLazy.value.storeStateFlow.combine(userLazy.value.userState) { store, user ->
        DelegateState(
            store = store.store(),
            userDetails = user,
        )
    }

    /**
     * Runs after the property initializers above, so the version check starts once per view model
     * instance.
     */
    init {
        viewModelScope.launch {
            checkAppVersion()
        }
    }

    private suspend fun checkAppVersion() {
        val repository = storeLazy.value
        wrapApiCall { repository.api.requiredAppVersion() }.let { result ->
            when (result) {
                is Result.Success -> {
                    val requiredVersion = result.value.toInt()
                    // For example, a required version of 10023 emits true, while 10022 or lower
                    // emits false.
                    val updateRequired = requiredVersion > currentVersion
                    versionEvents.emit(updateRequired)
                }
                is Result.Failure -> {
                    // Nothing is emitted on failure, so versionFlow collectors get no value from
                    // this check.
                    Logger.error("Failed to fetch required app version", result.error.exception)
                }
            }
        }
    }
}
