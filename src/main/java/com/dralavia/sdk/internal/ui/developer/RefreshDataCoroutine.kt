package com.dralavia.sdk.internal.ui.developer

private class RefreshDataCoroutine(private val viewModel: DeveloperSettingsViewModel) {
    // Falls back to the initial settings when the stored ones are not enabled
    suspend fun refreshData() {
        // Only the first value is used; if there is none, the state is left as it is.
        var settings = viewModel.settingsRepository.getDeveloperSettings().firstOrNull()
        if (settings != null) {
            // Stored settings with developer settings disabled are replaced by the initial ones.
            if (!settings.developerSettingsEnabled) {
                settings = viewModel.fetchInitialSettings()
            }
            viewModel.state.value = viewModel.currentState.copy(
                settings = settings
            )
        }
    }
}
