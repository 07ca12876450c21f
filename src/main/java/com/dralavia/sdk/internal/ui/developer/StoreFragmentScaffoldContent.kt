package com.dralavia.sdk.internal.ui.developer

import androidx.compose.runtime.Composable
import e1.n4_2

private class StoreFragmentScaffoldContent(private val fragment: DeveloperSettingsStoreFragment) {

        @Composable
        operator fun invoke() {
                // Unlike the settings screen, the content is not wrapped in n7.o_2.a.
                n4_2.a {
                    val state = fragment.viewModel.state.value
                    DeveloperSettingsScreen(state, fragment.viewModel::postViewAction)
                }
        }
    }
