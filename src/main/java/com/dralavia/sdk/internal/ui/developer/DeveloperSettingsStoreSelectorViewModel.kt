/*
 * Drives the developer store-selection screen: actions from viewActions are collected in
 * viewModelScope and answered with navigation effects or background refreshes. Store and session
 * data come from tracker's repositories, resolved lazily. Reset first clears the store overrides
 * in the developer settings. It then starts refreshData on the IO dispatcher and sends
 * ResetDoneEffect without waiting for that refresh to finish.
 */
package com.dralavia.sdk.internal.ui.developer

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket2.ClearBasketEffectBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.viewmodel.StateViewModel
import app.dralavia.ViewAction as ViewActionBase

class DeveloperSettingsStoreSelectorViewModel(app: Application) :
    StateViewModel<DeveloperSettingsStoreSelectorViewModel.ViewState, DeveloperSettingsStoreSelectorViewModel.ViewAction, DeveloperSettingsStoreSelectorViewModel.ViewEffect>(
        ViewState(),
        app
    ) {
    /**
     * Held as a Lazy wrapper rather than delegated, so callers read the repository through value,
     * which resolves it on first access.
     */
    val storesFlow = lazy { tracker.storeRepository }
    private val settingsState by lazy { tracker.sessionRepository }

    init {
        // Collection lives in viewModelScope, so it stops when that scope is cancelled.
        viewActions.onEach { action ->
            when (action) {
                DismissAction -> {
                    navigateTo(NavigateBackEffect)
                }

                is StoreSelectedAction -> {
                    navigateTo(StoreSelectedEffect(action.store))
                }

                LoadStoresAction -> {
                    // Each load starts its own coroutine, so repeated load actions can run
                    // refreshData concurrently.
                    viewModelScope.launch(Dispatchers.IO) {
                        refreshData()
                    }
                }

                ResetClickedAction -> {
                    viewModelScope.launch {
                        // Clear store overrides
                        settingsState.developerSettings.firstOrNull()
                            ?.let { settings ->
                                settingsState.updateDeveloperSettings(
                                    settings.copy(storeOverrides = emptyList())
                                )
                            }
                        // Refresh stores data
                        viewModelScope.launch(Dispatchers.IO) {
                            refreshData()
                        }
                        navigateTo(ResetDoneEffect)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    data class ViewState(
        val stores: List<DeveloperSettingsStore> = listOf()
    )

    object LoadStoresAction : ViewAction()

    object DismissAction : ViewAction()
    object ResetClickedAction : ViewAction()
    class StoreSelectedAction(val store: DeveloperSettingsStore) : ViewAction()

    object NavigateBackEffect : ViewEffect()
    object ResetDoneEffect : ViewEffect()
    class StoreSelectedEffect(val store: DeveloperSettingsStore) : ViewEffect()

    /**
     * Sealed so the when in init can cover every action without an else branch.
     */
    sealed class ViewAction : ViewActionBase
    sealed class ViewEffect : ClearBasketEffectBase
}
