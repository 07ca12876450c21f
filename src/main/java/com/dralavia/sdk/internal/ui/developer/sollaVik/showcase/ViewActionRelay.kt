/*
 * Forwards each showcase action it is called with to the view model's postViewAction.
 */
package com.dralavia.sdk.internal.ui.developer.sollaVik.showcase

internal class ViewActionRelay(private val viewModel: ShowcaseViewModel) : (ShowcaseViewModel.ShowcaseAction) -> Unit {
    override fun invoke(action: ShowcaseViewModel.ShowcaseAction) = viewModel.postViewAction(action)
}
