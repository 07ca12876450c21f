/*
 * Loads every store, then replaces the picker state with the stores grouped by country and
 * preselects the given store's country. If the load fails, it resets to the loading state and asks
 * the view to show a retry dialog.
 */
package com.dralavia.sdk.internal.ui.store

import kotlinx.coroutines.flow.update
import app.repository.Result
import app.repository.Store
import app.repository.GetAllStoresContinuation
import app.repository.wrapApiCall
import com.dralavia.sdk.internal.ui.store.StorePickerState.LoadingState
import com.dralavia.sdk.internal.ui.store.StorePickerState.Picker as PickerState

internal suspend fun StorePickerViewModel.setInitialStorePickerState(selectedStore: Store?) {
    when (val stores = wrapApiCall { GetAllStoresContinuation(repository.storeRepository, true)() }) {
        is Result.Success -> {
            mutableState.update {
                // groupBy keeps countries in the order they first appear in the result, so the
                // order of the countries list and which group counts as "first" both follow the
                // repository's ordering.
                val groupedStores = stores.value.groupBy { store -> store.country }
                // Falls back from the selected store's country to the first country's stores, and
                // to an empty list when nothing was returned. Example: stores A(SE), B(DK), C(SE)
                // with no selection give countries [SE, DK] and stores [A, C].
                val stores =
                    groupedStores[selectedStore?.country]
                        ?: groupedStores.values.toList().firstOrNull()
                        ?: emptyList()
                PickerState(
                    currentStore = selectedStore,
                    countries = groupedStores.keys.toList(),
                    stores = stores,
                    selectedIndexes =
                        PickerState.SelectedIndexes(
                            country = groupedStores.indexOfStore(selectedStore) ?: 0,
                            store = groupedStores.indexOfItem(selectedStore, null) ?: 0,
                        ),
                    isLoading = false,
                    storesByCountry = groupedStores,
                )
            }
        }
        is Result.Failure -> {
            mutableState.update { LoadingState }
            // The retry callback calls saveCurrentStore with the same selectedStore this call
            // received.
            navigateTo(
                StorePickerEvent.RetryDialog { saveCurrentStore(selectedStore) }
            )
        }
    }
}
