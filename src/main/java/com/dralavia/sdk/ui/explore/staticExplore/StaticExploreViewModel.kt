package com.dralavia.sdk.ui.explore.staticExplore

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import app.ui.extensions.collectFlow
import app.AppContainer
import app.explore.ui2.StaticExploreState
import app.repository.StoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class StaticExploreViewModel(
    app: Application,
) : SlViewModel<StaticExploreAction, ExploreAction>(app) {
    /**
     * The initial values are copied from AppContainer when the view model is built. store stays
     * unset until selectedStore emits, and menuItems is empty when there is no exploreConfig.
     */
    private val mutableState: MutableStateFlow<StaticExploreState> =
        MutableStateFlow(
            StaticExploreState(
                showStorePicker = AppContainer.appState.sessionState.showStorePicker,
                backgroundImage = AppContainer.appState.exploreConfig?.scanSection?.backgroundImage,
                logotype = AppContainer.appState.brand.logotype,
                isStoreVerified = AppContainer.analytics.isVerified,
                versionNumber = AppContainer.appState.versionNumber,
                menuItems = AppContainer.appState.exploreConfig?.menuItems ?: emptyList(),
            ),
        )
    val state: StateFlow<StaticExploreState> = mutableState
    private val lazyRepository = lazy { repository.basketRepository }

    /**
     * The lazy defers the lookup, but init reads it at once, so it resolves during construction.
     */
    private val storeRepository: Lazy<StoreRepository> = lazy { repository.storeRepository }

    init {
        // Each emitted store replaces only the store field and keeps the other fields.
        collectFlow(storeRepository.value.selectedStore) { store ->
            mutableState.update { it.copy(store = store) }
        }

        // Actions are handled in viewModelScope, so handling stops when the view model is cleared.
        viewActions.onEach(::onViewAction).launchIn(viewModelScope)
    }

    private suspend fun onViewAction(action: StaticExploreAction) {
        // The when covers every action subclass, so each action leads to exactly one navigation.
        when (action) {
            StaticExploreAction.ScannerClicked -> navigateTo(ExploreAction.ScannerAction)
            StaticExploreAction.ProfileClicked -> navigateTo(ExploreAction.ProfileAction)
            StaticExploreAction.CurrentStoreClicked -> navigateTo(ExploreAction.StorePickerAction)
            is StaticExploreAction.MenuItemClicked -> navigateTo(ExploreAction.MenuItemAction(action.action))
        }
    }
}
