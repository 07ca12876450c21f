/*
 * Wraps an action callback as a no-argument function that sends CloseAction to it when invoked.
 */
package com.dralavia.sdk.ui.explore

import app.explore.ui.CloseAction
import app.explore.ui.ExploreAction

/**
 * Dispatch [CloseAction]
 */
internal class ExploreSecondEventAction(val callback: (ExploreAction) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(CloseAction)
    }
}
