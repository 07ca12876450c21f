/*
 * Another handler with an empty body, so every action is ignored.
 */
package com.dralavia.sdk.ui.explore

import app.dralavia.ViewAction

object NoOpViewActionHandlerAlt : (ViewAction) -> Unit {
    override fun invoke(action: ViewAction) {}
}
