/*
 * Backs the developer settings screen: actions posted to viewActions are handled one at a time by
 * a collector started in init. Each action either edits the DeveloperSettings copy held in
 * ViewState or emits a ViewEvent through navigateTo. Edits stay in memory until ApplyClicked saves
 * them and asks for a restart; only the developer-mode toggle is saved at once. Settings start
 * null and are loaded by Refresh, which merges stored values with the session's flags. After every
 * action the state records whether the URL or SSO flag differs from the values read at
 * construction.
 */
package com.dralavia.sdk.internal.ui.developer

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.basket2.ClearBasketEffectBase
import app.config.FeatureFlags
import app.config.SlSessionState
import app.developersettings.DeveloperSettings
import app.repository.DeveloperSettingsRepository
import app.viewmodel.StateViewModel
import app.dralavia.ViewAction as ViewActionMarker

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

class DeveloperSettingsViewModel(
    app: Application,
) : StateViewModel<DeveloperSettingsViewModel.ViewState, DeveloperSettingsViewModel.ViewAction, DeveloperSettingsViewModel.ViewEvent>(
    ViewState(),
    app,
) {
    /**
     * Created on first use, which is the initialSettings initializer below; it must stay declared
     * above that property, because initializers run in declaration order and the lazy delegate
     * would not exist yet.
     */
    private val settingsRepository: DeveloperSettingsRepository by lazy {
        tracker.sessionRepository
    }

    /**
     * Blocks the constructing thread until the repository emits once, and throws if the flow
     * completes without a value. It is read once and never refreshed, so requiresFullRestart keeps
     * comparing against this snapshot even after Apply or Refresh.
     */
    private val initialSettings = runBlocking {
        settingsRepository.developerSettings.first()
    }

    sealed class ViewAction : ViewActionMarker {
        data object BackClicked : ViewAction()
        data object ToggleDeveloperSettingsEnabled : ViewAction()
        class FeatureFlagToggled(val featureFlag: FeatureFlag) : ViewAction()
        data object ApplyClicked : ViewAction()
        class UrlChanged(val newUrl: String) : ViewAction()
        data object StoreLocationOverrideClicked : ViewAction()

        class DelayInputChanged(val value: String) : ViewAction()
        class ThresholdInputChanged(val value: String) : ViewAction()
        class FloatInputChanged(val value: String) : ViewAction()
        data object Refresh : ViewAction()
    }

    sealed class ViewEvent : ClearBasketEffectBase {
        data object Back : ViewEvent()
        data object RestartApplication : ViewEvent()
        data object RestartMainActivity : ViewEvent()
        data object StoreSelector : ViewEvent()
    }

    /**
     * settings is null until Refresh loads it, and while it is null every editing action leaves
     * the state as it was.
     */
    data class ViewState(
        val settings: DeveloperSettings? = null,
        val requiresFullRestart: Boolean = false,
    )

    /**
     * Each entry maps to one Boolean in the FeatureFlagToggled branch; that when is used as an
     * expression, so a new entry will not compile until it has a branch there.
     */
    enum class FeatureFlag {
        Wishlist,
        BasketProgressBar,
        StudentDiscount,
        LocationVerification,
        Geofencing,
        StockInformation,
        AlneTo,
        FinalSale,
        SsoLogin,
    }

    init {
        // Collected in viewModelScope for the view model's lifetime; actions are handled in the
        // order they are emitted, and the restart check at the end of this lambda runs after each
        // one.
        viewActions.onEach { action ->
            when (action) {
                ViewAction.BackClicked -> {
                    navigateTo(ViewEvent.Back)
                }

                ViewAction.ToggleDeveloperSettingsEnabled -> {
                    state.value.settings?.let { current ->
                        state.value = state.value.copy(
                            settings = current.copy(
                                developerSettingsEnabled = !current.developerSettingsEnabled,
                            ),
                        )
                        // Re-reads state so the saved copy is the flipped one; the save runs in
                        // its own coroutine, so later actions do not wait for the repository.
                        state.value.settings?.let { toggledSettings ->
                            viewModelScope.launch {
                                settingsRepository.updateDeveloperSettings(toggledSettings)
                            }
                        }
                    }
                }

                is ViewAction.FeatureFlagToggled -> {
                    // Flips only the chosen flag in memory, and nothing is saved until
                    // ApplyClicked. With settings null, updated is null and the state is
                    // unchanged.
                    val updated = state.value.settings?.let { current ->
                        when (action.featureFlag) {
                            FeatureFlag.Wishlist -> current.copy(
                                wishlistEnabled = !current.wishlistEnabled,
                            )

                            FeatureFlag.StudentDiscount -> current.copy(
                                studentDiscountEnabled = !current.studentDiscountEnabled,
                            )

                            FeatureFlag.BasketProgressBar -> current.copy(
                                basketProgressBarEnabled = !current.basketProgressBarEnabled,
                            )

                            FeatureFlag.LocationVerification -> current.copy(
                                locationVerification = !current.locationVerification,
                            )

                            FeatureFlag.Geofencing -> current.copy(
                                geofencingEnabled = !current.geofencingEnabled,
                            )

                            FeatureFlag.StockInformation -> current.copy(
                                stockInformation = !current.stockInformation,
                            )

                            FeatureFlag.AlneTo -> current.copy(
                                alneTo = !current.alneTo,
                            )

                            FeatureFlag.FinalSale -> current.copy(
                                finalSale = !current.finalSale,
                            )

                            FeatureFlag.SsoLogin -> current.copy(
                                ssoLogin = !current.ssoLogin,
                            )
                        }
                    }
                    state.value = state.value.copy(settings = updated)
                }

                is ViewAction.ApplyClicked -> {
                    // The restart event is sent only after updateDeveloperSettings returns, and it
                    // is sent even when settings are null and nothing was saved.
                    viewModelScope.launch {
                        state.value.settings?.let { settings ->
                            settingsRepository.updateDeveloperSettings(settings)
                        }
                        navigateTo(ViewEvent.RestartApplication)
                    }
                }

                is ViewAction.FloatInputChanged -> {
                    // For example, "2.5" sets distanceToStore to 2.5f, while "" or "abc" gives
                    // null and the previous value is kept.
                    val value = action.value.toFloatOrNull()

                    if (value != null) {
                        state.value = state.value.copy(
                            settings = state.value.settings?.copy(
                                distanceToStore = value,
                            ),
                        )
                    }
                }

                is ViewAction.DelayInputChanged -> {
                    // Whole numbers only: "1800" sets periodOfValidity to 1800, while "18.5" or ""
                    // is ignored.
                    val delay = action.value.toLongOrNull()
                    if (delay != null) {
                        state.value = state.value.copy(
                            settings = state.value.settings?.copy(
                                periodOfValidity = delay,
                            ),
                        )
                    }
                }

                is ViewAction.ThresholdInputChanged -> {
                    // Uses the same parsing rule as DelayInputChanged; the value goes to
                    // geofencingUpdateInterval.
                    val threshold = action.value.toLongOrNull()
                    if (threshold != null) {
                        state.value = state.value.copy(
                            settings = state.value.settings?.copy(
                                geofencingUpdateInterval = threshold,
                            ),
                        )
                    }
                }

                ViewAction.StoreLocationOverrideClicked -> {
                    navigateTo(
                        ViewEvent.StoreSelector,
                    )
                }
                // Replaces settings with a fresh merge of stored values and session flags, which
                // discards unsaved edits; if the repository flow completes empty, settings become
                // null again. The fetch runs on the IO dispatcher, and the assignment happens
                // later in this coroutine, outside the restart check at the end of the collector.
                ViewAction.Refresh -> {
                    viewModelScope.launch {
                        val updatedSettings = withContext(Dispatchers.IO) {
                            fetchInitialSettings(this@DeveloperSettingsViewModel)
                        }
                        state.value = state.value.copy(settings = updatedSettings)
                    }
                }
                is ViewAction.UrlChanged -> {
                    // Any text, including an empty one, is stored as it is; a value different from
                    // the initial URL makes requiresFullRestart true.
                    state.value = state.value.copy(
                        settings = state.value.settings?.copy(
                            backendBaseUrl = action.newUrl
                        ),
                    )
                }
            }

            // Example: with an initial backendBaseUrl of "a" and ssoLogin false, typing "b" sets
            // the flag true, and typing "a" again with ssoLogin still false sets it back to false.
            // The check is skipped while settings are null, so the flag keeps its last value.
            state.value.settings?.let { current ->
                state.value = state.value.copy(
                    requiresFullRestart =
                        current.backendBaseUrl != initialSettings.backendBaseUrl
                             || current.ssoLogin != initialSettings.ssoLogin
                    ,
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Static, with the view model passed in, so that it can reach the private settingsRepository.
     */
    companion object {
        /**
         * Returns null when the repository flow completes without a value. Flags and
         * store-validation values come from the current session, while alneTo, finalSale,
         * backendBaseUrl and mockLocations keep their repository values.
         */
        private suspend fun fetchInitialSettings(viewModel: DeveloperSettingsViewModel): DeveloperSettings? {
            // developerSettingsEnabled and storeOverrides also keep their repository values,
            // because copy changes only the fields it names.
            return viewModel.settingsRepository.developerSettings.firstOrNull()?.let {
                // Read from the global session on each call, so every Refresh picks up whatever
                // the session holds at that moment.
                val featureFlags: FeatureFlags = SlSessionState.sessionHelper.featureFlags
                val storeValidationConfening = SlSessionState.sessionHelper.storeValidationConfiguration
                it.copy(
                    wishlistEnabled = featureFlags.wishlist,
                    basketProgressBarEnabled = featureFlags.basketProgressBar,
                    studentDiscountEnabled = featureFlags.studentDiscount,
                    locationVerification = featureFlags.locationVerification,
                    stockInformation = featureFlags.stockInformation,
                    geofencingEnabled = featureFlags.geofencing,
                    geofencingUpdateInterval = storeValidationConfening.geofencingUpdateInterval,
                    distanceToStore = storeValidationConfening.distanceToStore,
                    periodOfValidity = storeValidationConfening.periodOfValidity,
                    ssoLogin = featureFlags.ssoLogin,
                )
            }
        }
    }
}
