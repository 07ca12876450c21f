/*
 * Wraps the view model as a plain (UiAction) -> Unit callback that posts each action to it.
 */
package com.dralavia.sdk.internal.ui.developer.sollaVik

import com.dralavia.sdk.internal.ui.developer.sollaVik.SollaVikViewModel.UiAction

internal class ViewActionForwarder(private val viewModel: SollaVikViewModel) :
	(UiAction) -> Unit {

	override operator fun invoke(action: UiAction) {
		viewModel.postViewAction(action)
	}
}
