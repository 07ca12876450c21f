/*
 * Keeps the instant explore screen's ViewState and turns its UI events into navigation effects.
 * The state starts from the session's explore configuration and logotype and is then updated from
 * the selected store and from saved list state, while each event from viewActions maps to one
 * InstantExploreEvent passed to navigateTo.
 */
package com.dralavia.sdk.ui.explore.instant

import android.app.Application
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.viewModelScope
import app.config.SlSessionState
import app.dralavia.SlViewModel
import app.ui.extensions.collectFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class InstantExploreViewModel(app: Application) : SlViewModel<ExploreEvent, InstantExploreEvent>(app) {
    private val mutableState = MutableStateFlow(
        ViewState(
            config = SlSessionState.sessionHelper.instantAppExploreConfiguration,
            logotypeResource = SlSessionState.sessionHelper.images.logotype,
        ),
    )
    val state: StateFlow<ViewState> = mutableState

    init {
        // A null store becomes None; otherwise region fills the location, storeTagsDisabled the
        // checkout-only flag, and today's opening status the label.
        collectFlow(repository.storeRepository.selectedStore) { store ->
            mutableState.update {
                it.copy(
                    storeState = store?.let { s ->
                        StoreAvailability.Available(s.name, s.region, s.storeTagsDisabled, s.todayOpeningResult.getStatusLabel(app))
                    } ?: StoreAvailability.None,
                )
            }
        }
        // The when is an exhaustive expression, so each ExploreEvent type needs a branch here.
        viewActions.onEach { action ->
            navigateTo(
                when (action) {
                    ExploreEvent.ScanClicked -> InstantExploreEvent.Scan
                    ExploreEvent.CurrentStoreClicked -> InstantExploreEvent.ChangeStore
                    ExploreEvent.DownloadClicked -> InstantExploreEvent.Download
                    is ExploreEvent.MenuItemClicked -> InstantExploreEvent.MenuItem2(action.action)
                },
            )
        }.launchIn(viewModelScope)
    }

    /**
     * update copies from the current value, so a store change made earlier is kept alongside the
     * saved list state.
     */
    fun saveLazyListState(lazyListState: LazyListState) = mutableState.update { it.copy(lazyListState = lazyListState) }
}
