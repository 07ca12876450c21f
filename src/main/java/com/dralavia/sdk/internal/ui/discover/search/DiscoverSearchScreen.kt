/*
 * Renders the search screen from the fragment's view model. The state flow is collected inside a
 * Surface and passed to SearchScreen, and user actions go back through the view model's
 * postViewAction.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import discover.ui.ComposedModifierFactory

internal class DiscoverSearchScreen(
    private val fragment: DiscoverSearchFragment,
) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.composed(factory = ComposedModifierFactory),
        ) {
            // collectAsState recomposes this block each time the state flow emits a new view
            // state.
            val currentState by fragment.viewModel.state.collectAsState()

            SearchScreen(
                viewState = currentState,
                postViewAction = fragment.viewModel::postViewAction,
            )
        }
    }

}
