/*
 * Wraps an action callback as a () -> Unit that always sends CardClicked.
 */
package com.dralavia.sdk.ui.brariLix

class ViewActionDispatcher(
    private val onAction: (DiscoverViewAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(DiscoverViewAction.CardClicked)
    }
}
