/*
 * Adapts onSelect to a DeliveryOption callback that ignores the option it receives and sends
 * ExploreActionShare.
 */
package com.dralavia.sdk.ui.explore

import app.explore.ui.ExploreAction
import app.explore.ui.ExploreActionShare
import app.alneto.DeliveryOption

internal class AlneToClickHandler(
    private val onSelect: (ExploreAction) -> Unit,
) : Function1<DeliveryOption, Unit> {
    override fun invoke(p1: DeliveryOption) {
        onSelect(ExploreActionShare)
    }
}
