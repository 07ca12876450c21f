/*
 * Backs a developer screen that edits one store's latitude, longitude and bopis/boss flags, then
 * writes the edited store as a store override into developer settings. Actions from viewActions
 * are handled one at a time in a flow collected on viewModelScope. Each edit copies the current
 * store into a fresh ViewState, prefixes its name and sets hasChanges. ApplyClicked then reads the
 * settings once, swaps in the edited store and emits a success or failure effect. A store must
 * already be in state, because every edit, apply and save branch ignores a null store.
 */
package com.dralavia.sdk.internal.ui.developer

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.developersettings.StoreOverride as CustomStore
import app.viewmodel.StateViewModel
import app.dralavia.ViewAction

class DeveloperSettingsStoreViewModel(app: Application) :
    StateViewModel<
        DeveloperSettingsStoreViewModel.ViewState,
        DeveloperSettingsStoreViewModel.DeveloperSettingsAction,
        DeveloperSettingsStoreViewModel.DeveloperSettingsEffect
        >(ViewState(), app) {

    // Holds the store being edited; resetStore starts true and every edit branch rebuilds the
    // whole state with it set to false.
    data class ViewState(
        val store: DeveloperSettingsStore? = null,
        val resetStore: Boolean = true,
    )

    sealed class DeveloperSettingsAction : ViewAction {
        object BackPressed : DeveloperSettingsAction()
        class LatitudeChanged(val value: String) : DeveloperSettingsAction()
        class LongitudeChanged(val value: String) : DeveloperSettingsAction()
        object BopisToggled : DeveloperSettingsAction()
        object BossToggled : DeveloperSettingsAction()
        object SaveClicked : DeveloperSettingsAction()
        object ApplyClicked : DeveloperSettingsAction()
    }

    sealed class DeveloperSettingsEffect : ClearBasketEffectBase {
        object NavigateBack : DeveloperSettingsEffect()
        object ApplySucceeded : DeveloperSettingsEffect()
        object ApplyFailed : DeveloperSettingsEffect()
        object ClosePromptEffect : DeveloperSettingsEffect()
    }

    // Both resolve from tracker only on first use; developerSettingsRepository is backed by
    // tracker.sessionRepository.
    internal val storeRepository by lazy { tracker.storeRepository }
    internal val developerSettingsRepository by lazy { tracker.sessionRepository }

    // Set true by each accepted edit; ApplyClicked does nothing until at least one edit has gone
    // through.
    private var hasChanges = false

    init {
        viewActions.onEach { action ->
            when (action) {
                DeveloperSettingsAction.BackPressed -> {
                    navigateTo(DeveloperSettingsEffect.NavigateBack)
                }
                DeveloperSettingsAction.ApplyClicked -> {
                    if (hasChanges) {
                        val store = state.value.store
                        // Apply also needs both coordinates, so a store with a null latitude or
                        // longitude is dropped without any effect.
                        if (store != null && store.latitude != null && store.longitude != null) {
                            viewModelScope.launch {
                                try {
                                    // first() takes one snapshot of the settings, and the copy
                                    // written below is built from it.
                                    val settings = developerSettingsRepository.developerSettings.first()
                                    val customStores = settings.storeOverrides.toMutableList()
                                    // Replace any earlier custom entry for the same store
                                    customStores.removeAll { it.storeId == store.id }
                                    customStores.add(
                                        CustomStore(
                                            store.id, store.name, store.latitude, store.longitude,
                                            store.bopis, store.boss
                                        )
                                    )
                                    // Only storeOverrides changes; every other settings field is
                                    // copied from the snapshot.
                                    developerSettingsRepository.updateDeveloperSettings(settings.copy(storeOverrides = customStores))
                                    navigateTo(DeveloperSettingsEffect.ApplySucceeded)
                                } catch (e: Exception) {
                                    navigateTo(DeveloperSettingsEffect.ApplyFailed)
                                }
                            }
                        }
                    }
                }
                is DeveloperSettingsAction.LatitudeChanged -> {
                    // Text that does not parse, such as "abc" or an empty field, is ignored, and
                    // state and hasChanges stay as they were.
                    val newLat = action.value.toDoubleOrNull()
                    if (newLat != null) {
                        val store = state.value.store
                        if (store != null) {
                            hasChanges = true
                            // For example a store named Main St becomes [CUSTOM]Main St with the
                            // new latitude, and its other fields are kept.
                            val updated = store.copy(name = ensureCustomPrefix(store.name), latitude = newLat)
                            state.value = ViewState(store = updated, resetStore = false)
                        }
                    }
                }
                is DeveloperSettingsAction.LongitudeChanged -> {
                    val newLng = action.value.toDoubleOrNull()
                    if (newLng != null) {
                        val store = state.value.store
                        if (store != null) {
                            hasChanges = true
                            val updated = store.copy(name = ensureCustomPrefix(store.name), longitude = newLng)
                            state.value = ViewState(store = updated, resetStore = false)
                        }
                    }
                }
                // Each toggle flips the current flag, so two BopisToggled actions restore bopis
                // but still leave hasChanges true and the name prefixed.
                DeveloperSettingsAction.BopisToggled -> {
                    val store = state.value.store
                    if (store != null) {
                        hasChanges = true
                        val updated = store.copy(name = ensureCustomPrefix(store.name), bopis = !store.bopis)
                        state.value = ViewState(store = updated, resetStore = false)
                    }
                }
                DeveloperSettingsAction.BossToggled -> {
                    val store = state.value.store
                    if (store != null) {
                        hasChanges = true
                        val updated = store.copy(name = ensureCustomPrefix(store.name), boss = !store.boss)
                        state.value = ViewState(store = updated, resetStore = false)
                    }
                }
                DeveloperSettingsAction.SaveClicked -> {
                    val store = state.value.store
                    if (store != null) {
                        // Runs in its own coroutine with the store as it was when the action
                        // arrived, so later edits do not change what it receives.
                        viewModelScope.launch {
                            ResetClickedCoroutine(this@DeveloperSettingsStoreViewModel, store).resetStore()
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    // Adds the marker only once: a name already starting with [CUSTOM] comes back unchanged, so
    // repeated edits do not stack prefixes.
    private fun ensureCustomPrefix(name: String): String {
        return if (name.startsWith("[CUSTOM]")) name else "[CUSTOM]$name"
    }
}
