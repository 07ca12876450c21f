/*
 * Callback that posts ShowFilters to onAction on each invocation.
 */
package com.dralavia.sdk.ui.discover

class RetryActionHandler(
    private val onAction: (DiscoverAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAction(DiscoverAction.ShowFilters)
    }
}
