/*
 * Draws StoreSelectorScreen with the fragment view model's current state value, and sends actions
 * through a new PostViewActionForwarder on each composition.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.compose.runtime.Composable

internal class StoreSelectorContentLambda(
	private val fragment: DeveloperSettingsStoreSelectorFragment
) {
	@Composable
	operator fun invoke() {
		StoreSelectorScreen(
			viewState = fragment.viewModel.state.value,
			postViewAction = PostViewActionForwarder(fragment.viewModel),
		)
	}
}
