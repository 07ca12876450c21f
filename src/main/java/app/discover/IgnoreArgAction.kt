/*
 * Focus-change callback that ignores the FocusState it receives and does nothing.
 */
package app.discover

import androidx.compose.ui.focus.FocusState

object IgnoreArgAction: (FocusState) -> Unit {
    override fun invoke(it: FocusState) {}
}
