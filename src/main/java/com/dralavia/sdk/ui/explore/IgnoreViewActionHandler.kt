package com.dralavia.sdk.ui.explore

import com.dralavia.sdk.internal.common.SlViewAction

/**
 * Drops every action, so nothing is forwarded anywhere.
 */
object IgnoreViewActionHandler : (SlViewAction) -> Unit {
    override fun invoke(action: SlViewAction) {}
}
