/*
 * Renders the store settings screen inside a Surface, reading the fragment view model's state on
 * each composition and sending user actions back through postViewAction.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.compose.runtime.Composable
import androidx.compose.material.Surface

internal class StoreFragmentScaffoldContent(private val fragment: DeveloperSettingsStoreFragment) {

        @Composable
        operator fun invoke() {
                Surface {
                    val state = fragment.viewModel.state.value
                    DeveloperSettingsStoreScreen(state, fragment.viewModel::postViewAction)
                }
        }
    }
