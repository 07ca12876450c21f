/*
 * Callback object that posts OpenSearch each time it is invoked.
 */
package com.dralavia.sdk.ui.discover

class DiscoverDismissLambda(
    private val onAction: (DiscoverAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAction(
            DiscoverAction.OpenSearch
        )
    }
}
