/*
 * Callback object that posts ClearFilters each time it is invoked.
 */
package com.dralavia.sdk.ui.discover

class DiscoverRetryHandler(
    private val onAction: (DiscoverAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(DiscoverAction.ClearFilters)
    }
}
