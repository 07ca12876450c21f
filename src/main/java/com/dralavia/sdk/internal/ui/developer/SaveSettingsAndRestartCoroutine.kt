/*
 * Saves the current settings if there are any, then chooses the restart scope.
 */
package com.dralavia.sdk.internal.ui.developer

private class SaveSettingsAndRestartCoroutine(private val viewModel: DeveloperSettingsViewModel) {
    suspend fun saveAndRestart() {
        viewModel.currentState.settings?.let {
            viewModel.settingsRepository.updateDeveloperSettings(it)
        }
        // True asks for a whole-application restart, and false restarts only the main activity.
        if (viewModel.currentState.requiresFullRestart) {
            viewModel.navigateTo(DeveloperSettingsViewModel.RestartApplication)
        } else {
            viewModel.navigateTo(DeveloperSettingsViewModel.RestartMainActivity)
        }
    }
}
