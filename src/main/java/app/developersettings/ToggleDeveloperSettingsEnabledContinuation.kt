package app.developersettings

import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsViewModel

// Saves the given settings through the view model's settings repository.
class ToggleDeveloperSettingsEnabledContinuation(
  private val viewModel: DeveloperSettingsViewModel,
  private val settings: DeveloperSettings,
) {
  /**
   * Writes the settings captured at construction; saving different values needs a new instance.
   */
  suspend operator fun invoke() {
    viewModel.getSettingsRepository().updateDeveloperSettings(settings)
  }
}
