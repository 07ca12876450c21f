/*
 * Callback that posts Retry to onAction on each invocation.
 */
package com.dralavia.sdk.ui.discover

class RefreshActionDispatcher(
    private val onAction: (DiscoverAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(DiscoverAction.Retry)
    }
}
