package com.dralavia.sdk.internal.ui.developer

import androidx.compose.runtime.Composable
import e1.n4_2

private class DeveloperSettingsFragmentContent(private val fragment: DeveloperSettingsFragment) {

        @Composable
       operator fun invoke() {
            n7.o_2.a {
                n4_2.a {
                    // State is read inside the n4_2.a content on each composition. Actions go back
                    // through postViewAction.
                    val settingsState = fragment.viewModel.state.value
                    DeveloperSettingsContent(settingsState, fragment.viewModel::postViewAction)
                }
            }
        }
    }
