/*
 * Drives the store picker screen by turning view actions into updates of one StorePickerState flow
 * and into navigation events. Actions only edit the state while it is a Picker. Country and store
 * changes move the selected indexes and the visible store list. Finding the closest store runs a
 * use case in a coroutine and toggles isLoading around it. The first picker comes from a single
 * lookup of a preselected store id, or else from each emission of the repository's selected store.
 * setStore selects a store through its use case, logs analytics, and emits Submit, or offers a
 * retry.
 */
package com.dralavia.sdk.internal.ui.store

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsReporter
import app.navigation.ShopAction
import app.repository.Store
import app.store.FindClosestStoreUseCase
import app.store.SelectStoreUseCase
import app.store.StoreLookupOutcome
import app.dralavia.SlViewModel
import app.ui.extensions.collectFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@SuppressLint("MissingPermission")
internal class StorePickerViewModel(
    app: Application,
    preselectedStoreId: String?
) : SlViewModel<StorePickerAction, StorePickerEvent>(app) {
    private val storeRepository by lazy { repository.storeRepository }
    private val countryLookup by lazy { repository.basketRepository }
    private val storeLookup by lazy { repository.locationRepository }
    val setStoreUseCase = lazy { SelectStoreUseCase(storeRepository, countryLookup) }
    private val closestStoreUseCase by lazy { FindClosestStoreUseCase(storeRepository, storeLookup) }


    /**
     * Starts in InitialState. The actions in the init block have no effect until it holds a
     * Picker. state exposes this same mutable instance.
     */
    val mutableState = MutableStateFlow<StorePickerState>(StorePickerState.InitialState)
    val state = mutableState


    init {
        viewActions.onEach {
            when (it) {
                is StorePickerAction.CountryChanged -> {
                    // The update lambda ignores its argument and works from the Picker captured by
                    // withPickerState. Reselecting the current country returns that Picker
                    // unchanged. An index past the end of countries throws.
                    withPickerState {
                        mutableState.update { _ ->
                            if (this.selectedIndexes.country == it.index) this else {
                                val selectedCountry = this.countries[it.index]
                                // A country with no entry in storesByCountry shows an empty store
                                // list.
                                val selectedStores = this.storesByCountry[selectedCountry]
                                    ?: emptyList()
                                // When indexOfItem returns null, the selection falls back to the
                                // first store, index 0.
                                val storeIndex =
                                    this.storesByCountry.indexOfItem(this.currentStore, it.index)

                                this.copy(
                                    stores = selectedStores,
                                    selectedIndexes = StorePickerState.Picker.SelectedIndexes(
                                        it.index,
                                        storeIndex ?: 0
                                    )
                                )
                            }
                        }
                    }

                }

                is StorePickerAction.StoreChanged -> {
                    withPickerState {
                        mutableState.update { _ ->
                            if (this.selectedIndexes.store == it.index) this else {
                                // Only the store index moves; the country index and the visible
                                // store list stay as they are.
                                this.copy(
                                    selectedIndexes = StorePickerState.Picker.SelectedIndexes(
                                        this.selectedIndexes.country,
                                        it.index
                                    )
                                )
                            }
                        }
                    }

                }

                StorePickerAction.FindClosestStore -> {
                    withPickerState {
                        // Repeat requests are ignored while a search is running, so only one
                        // closest-store lookup is in flight.
                        if (this.isLoading) return@withPickerState
                        mutableState.update { withLoading(true) }
                        viewModelScope.launch {
                            val store = closestStoreUseCase.invoke()
                            // Puts back the Picker snapshot taken before the search, with loading
                            // cleared. The flag is reset whether or not a store was found.
                            mutableState.update { this@withPickerState.withLoading(false) }
                            if (store == null) {
                                navigateTo(StorePickerEvent.ErrorDialog)
                                return@launch
                            }

                            val countryIndex =
                                this@withPickerState.storesByCountry.indexOfStore(store)
                            val storeIndex =
                                this@withPickerState.storesByCountry.indexOfItem(store, null)

                            // The found store is only selected when both its country index and
                            // store index resolve. Otherwise the error dialog is shown, as it is
                            // for a null result.
                            if (countryIndex != null && storeIndex != null) {
                                val newState = this@withPickerState.copy(
                                    stores = this@withPickerState.storesByCountry[store.country]
                                        ?: emptyList(),
                                    selectedIndexes = StorePickerState.Picker.SelectedIndexes(
                                        countryIndex,
                                        storeIndex
                                    ),
                                    isLoading = false
                                )
                                mutableState.update { newState }
                                return@launch
                            }
                            navigateTo(StorePickerEvent.ErrorDialog)
                        }
                    }
                }

                is StorePickerAction.SubmitClicked -> {
                    withPickerState(WithPickerStateLambda(this@StorePickerViewModel, it.value))
                }

                StorePickerAction.LocationPermissionDenied -> {
                    navigateTo(StorePickerEvent.PermissionSettingsDialog)
                }
            }
        }.launchIn(viewModelScope)

        // With a preselected id, the store is fetched once. Without one, every change of the
        // repository's selected store rebuilds the initial picker state.
        preselectedStoreId?.let {
            viewModelScope.launch {
                val store = storeRepository.getStoreById(preselectedStoreId)
                saveCurrentStore(store)
            }
        } ?: run {
            collectFlow(storeRepository.selectedStore) {
                saveCurrentStore(it)
            }
        }
    }


    /**
     * Builds the initial picker in a new coroutine for the given store, which may be null.
     */
    internal fun saveCurrentStore(store: Store?) {
        viewModelScope.launch {
            setInitialStorePickerState(store)
        }
    }

    fun setStore(store: Store, clearBasketValue: Boolean) {
        // Set before the selection and cleared on both outcomes.
        mutableState.setNavigateToMain(true)
        viewModelScope.launch {
            // Read before selecting, so the analytics event can tell a first selection from a
            // change.
            val oldStore = storeRepository.selectedStore.firstOrNull()
            when (setStoreUseCase.value.selectStore(store, false)) {
                is StoreLookupOutcome.Failure -> {
                    mutableState.setNavigateToMain(false)
                    // The retry repeats the whole call with the same store and flag, which sets
                    // the navigate-to-main flag again.
                    navigateTo(StorePickerEvent.RetryDialog(onRetry = {
                        setStore(store, clearBasketValue)
                    }))
                }

                is StoreLookupOutcome.Success -> {
                    // With no earlier store, SelectStore is logged; replacing a store logs
                    // ChangeStore.
                    if (oldStore == null) {
                        AnalyticsReporter.logEvent(ShopAction.SelectStore(store))
                    } else {
                        AnalyticsReporter.logEvent(ShopAction.ChangeStore(store))
                    }
                    mutableState.setNavigateToMain(false)
                    navigateTo(StorePickerEvent.Submit(clearBasketValue))
                }
            }
        }

    }

    // Runs the block only while the current state is the picker.
    private fun withPickerState(
        block: StorePickerState.Picker.() -> Unit
    ) {
        (mutableState.value as? StorePickerState.Picker)?.apply {
            // The block never runs in InitialState or LoadingState, so actions arriving then are
            // dropped.
            block.invoke(this)
        }
    }
}
