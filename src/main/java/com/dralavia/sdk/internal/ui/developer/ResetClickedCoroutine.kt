/*
 * Clears store overrides for the store screen's view model and then shows the stored values again.
 * It reads the current settings once and writes them back with an empty override list. It then
 * emits ClosePromptEffect, looks the store up by id, and copies the stored fields into the state.
 * resetStore must be called from a coroutine.
 */
package com.dralavia.sdk.internal.ui.developer

import kotlinx.coroutines.flow.first

internal class ResetClickedCoroutine(
    private val viewModel: DeveloperSettingsStoreViewModel,
    private val store: DeveloperSettingsStore
) {
    suspend fun resetStore() {
        // first() suspends until the flow emits, then takes that single value.
        val currentDeveloperSettings =
            viewModel.developerSettingsRepository.developerSettings.first()
        // Empties the overrides for every store, not only this one.
        val newSettings = currentDeveloperSettings.copy(
            storeOverrides = listOf()
        )
        viewModel.developerSettingsRepository.updateDeveloperSettings(newSettings)
        // Emitted before the lookup, so the toast appears even when no store is found.
        viewModel.navigateTo(DeveloperSettingsStoreViewModel.DeveloperSettingsEffect.ClosePromptEffect)
        // Reload the original store values and show them in place of the override
        viewModel.storeRepository.getStoreById(store.id)?.let { store ->
            viewModel.state.value = viewModel.state.value.copy(
                store = viewModel.state.value
                    .store
                    ?.copy(
                        id = store.id,
                        name = store.name,
                        latitude = store.latitude,
                        longitude = store.longitude,
                        bopis = store.buyOnlinePickupInStoreEnabled,
                        boss = store.buyOnlineShipFromStoreEnabled
                    ),
                resetStore = true,
            )
        }
    }
}
