/*
 * Wraps an action callback as a no-argument function that sends RetryAction to it when invoked.
 */
package com.dralavia.sdk.ui.explore

import app.explore.ui.ExploreAction
import app.explore.ui.RetryAction

/**
 * Dispatch [RetryAction]
 */
internal class ExploreFirstEventAction(val callback: (ExploreAction) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(RetryAction)
    }
}
