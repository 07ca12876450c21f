/*
 * Suspending action that asks the held FocusRequester for focus, but only when show is true.
 */
package app.discover

import androidx.compose.ui.focus.FocusRequester

class TopBarCloseCoroutine(
    private val show: Boolean,
    private val onClose: FocusRequester,
) {
    suspend operator fun invoke() {
        if (show) {
            onClose.requestFocus()
        }
    }
}
