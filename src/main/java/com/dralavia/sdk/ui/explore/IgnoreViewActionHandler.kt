/*
 * Action handler that drops every action it receives and does nothing.
 */
package com.dralavia.sdk.ui.explore

import app.dralavia.ViewAction

object IgnoreViewActionHandler : (ViewAction) -> Unit {
    override fun invoke(action: ViewAction) {}
}
