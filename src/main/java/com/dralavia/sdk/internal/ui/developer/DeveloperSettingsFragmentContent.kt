package com.dralavia.sdk.internal.ui.developer

import androidx.compose.runtime.Composable
import androidx.compose.material.Surface

internal class DeveloperSettingsFragmentContent(private val fragment: DeveloperSettingsFragment) {

        @Composable
       operator fun invoke() {
            app.theme.SlTheme {
                Surface {
                    // State is read inside the Surface content on each composition. Actions go back
                    // through postViewAction.
                    val settingsState = fragment.viewModel.state.value
                    DeveloperSettingsContent(settingsState, fragment.viewModel::postViewAction)
                }
            }
        }
    }
