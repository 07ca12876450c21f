/*
 * Reloads the store list for the selector screen from the store repository and publishes it as the
 * new view state, logging on failure.
 */
package com.dralavia.sdk.internal.ui.developer

import logging.Logger
import app.repository.wrapApiCall
import app.repository.Result
import app.repository.Store
import app.repository.StoreRepository

internal suspend fun DeveloperSettingsStoreSelectorViewModel.refreshData() {
    val storeRepository: StoreRepository = storesFlow.value
    val result: Result<List<Store>> = wrapApiCall { storeRepository.storesCache.getAllStores(false).values.toList() }

    if (result is Result.Success) {
        val stores = result.value.map { store ->
            DeveloperSettingsStore(
                store.id, store.name, store.latitude, store.longitude,
                store.buyOnlinePickupInStoreEnabled, store.buyOnlineShipFromStoreEnabled
            )
        }

        // Replaces the whole state with the mapped list; on failure the state is left untouched.
        state.value = DeveloperSettingsStoreSelectorViewModel.ViewState(stores)
    } else if (result is Result.Failure) {
        // A null message is logged as an empty string.
        Logger.debug(result.error.exception.localizedMessage ?: "")
    }
}
