/*
 * Supplies the instant explore screen's Compose content, passing the fragment's view model state
 * and callbacks to ExploreScreen inside window-insets and surface wrappers.
 */
package com.dralavia.sdk.ui.explore.instant

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

internal class InstantExploreRootContent(
    private val fragment: InstantExploreFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ProvideWindowInsets {
        Surface {
            // Read during composition rather than at construction, so the fragment's view model is
            // only needed once content composes.
            val viewModel = fragment.viewModel
            ExploreScreen(
                viewState = viewModel.state,
                postViewAction = viewModel::postViewAction,
                saveLazyListState = viewModel::saveLazyListState,
            )
        }
    }
}
