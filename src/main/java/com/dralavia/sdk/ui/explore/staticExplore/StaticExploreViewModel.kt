/*
 * Holds the static explore screen's state and turns its view actions into navigation. The state is
 * filled once from SlSessionState when the view model is built. After that, only its store field
 * changes, through the selected-store flow. Each StaticExploreAction arriving on viewActions is
 * mapped to one ExploreAction and passed to navigateTo.
 */
package com.dralavia.sdk.ui.explore.staticExplore

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import app.ui.extensions.collectFlow
import app.config.SlSessionState
import app.explore.ui2.StaticExploreState
import app.repository.StoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class StaticExploreViewModel(
    app: Application,
) : SlViewModel<StaticExploreAction, ExploreAction>(app) {
    /**
     * Session values are read only once, so later session changes do not reach this state.
     * menuItems falls back to an empty list when there is no explore configuration.
     */
    private val mutableState: MutableStateFlow<StaticExploreState> =
        MutableStateFlow(
            StaticExploreState(
                showStorePicker = SlSessionState.sessionHelper.featureFlags.storePicker,
                backgroundImage = SlSessionState.sessionHelper.instantAppExploreConfiguration?.scanSection?.backgroundImage,
                logotype = SlSessionState.sessionHelper.images.logotype,
                isStoreVerified = SlSessionState.analytics.isCurrentStoreVerified(),
                versionNumber = SlSessionState.sessionHelper.versionName,
                menuItems = SlSessionState.sessionHelper.instantAppExploreConfiguration?.menuItems ?: emptyList(),
            ),
        )
    val state: StateFlow<StaticExploreState> = mutableState
    private val lazyRepository = lazy { repository.basketRepository }

    private val storeRepository: Lazy<StoreRepository> = lazy { repository.storeRepository }

    init {
        // Calling storeRepository.value here resolves the lazy during init. Each emitted store
        // replaces only the store field through copy.
        collectFlow(storeRepository.value.selectedStore) { store ->
            mutableState.update { it.copy(store = store) }
        }

        // Actions are collected in viewModelScope, so handling stops when the view model is
        // cleared.
        viewActions.onEach(::onViewAction).launchIn(viewModelScope)
    }

    private suspend fun onViewAction(action: StaticExploreAction) {
        // The when is exhaustive over the sealed class, so adding a new StaticExploreAction
        // requires a new branch here.
        when (action) {
            StaticExploreAction.ScannerClicked -> navigateTo(ExploreAction.Scanner)
            StaticExploreAction.ProfileClicked -> navigateTo(ExploreAction.Profile)
            StaticExploreAction.CurrentStoreClicked -> navigateTo(ExploreAction.StorePicker)
            is StaticExploreAction.MenuItemClicked -> navigateTo(ExploreAction.MenuItemAction(action.action))
        }
    }
}
