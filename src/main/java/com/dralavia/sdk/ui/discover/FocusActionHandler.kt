/*
 * Tab-select callback: clears focus without forcing it, then posts TabSelected with the tapped
 * index.
 */
package com.dralavia.sdk.ui.discover

import androidx.compose.ui.focus.FocusManager

class FocusActionHandler(
    private val focusManager: FocusManager,
    private val onAction: (DiscoverAction) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        focusManager.clearFocus(false)
        onAction(DiscoverAction.TabSelected(index))
    }
}
