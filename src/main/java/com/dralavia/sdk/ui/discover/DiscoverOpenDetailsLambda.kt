/*
 * Callback object that posts Dismiss each time it is invoked.
 */
package com.dralavia.sdk.ui.discover

class DiscoverOpenDetailsLambda(
    private val onAction: (DiscoverAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(DiscoverAction.Dismiss)
    }
}
