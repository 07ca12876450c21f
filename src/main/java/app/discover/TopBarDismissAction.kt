/*
 * Keyboard-action handler that first clears focus and then runs the onDismiss callback.
 */
package app.discover

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class TopBarDismissAction(
    private val sheetState: FocusManager,
    private val onDismiss: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override operator fun invoke(it: KeyboardActionScope) {
        // force = true clears focus even when the focused element would refuse to give it up, and
        // this happens before onDismiss runs.
        sheetState.clearFocus(true)
        onDismiss()
    }
}
