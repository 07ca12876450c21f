/*
 * Wraps onAction as a no-argument callback that sends ExploreBackPressed each time it is invoked.
 */
package com.dralavia.sdk.ui.explore

import app.explore.ui.ExploreAction
import app.explore.ui.ExploreBackPressed

internal class OpenStoreInfoAction(
    private val onAction: (ExploreAction) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onAction(
            ExploreBackPressed
        )
    }
}
