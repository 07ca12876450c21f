package com.dralavia.sdk.ui.explore

import com.dralavia.sdk.internal.common.SlViewAction

/**
 * Discards every action it receives, so the screen does nothing.
 */
object NoOpViewActionHandler : (SlViewAction) -> Unit {
    override fun invoke(action: SlViewAction) {}
}
