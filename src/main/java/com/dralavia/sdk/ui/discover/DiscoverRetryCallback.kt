/*
 * Callback object that posts ClearFilters each time it is invoked.
 */
package com.dralavia.sdk.ui.discover

class DiscoverRetryCallback(
    private val onAction: (DiscoverAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(DiscoverAction.ClearFilters)
    }
}
