/*
 * Callback object that ignores the given DeliveryOption and posts Reload each time it is invoked.
 */
package com.dralavia.sdk.ui.discover

import app.alneto.DeliveryOption

class DiscoverItemSelectedLambda(
    private val onAction: (DiscoverAction) -> Unit
) : (DeliveryOption) -> Unit {
    override fun invoke(it: DeliveryOption) {
        onAction(
            DiscoverAction.Reload
        )
    }
}
