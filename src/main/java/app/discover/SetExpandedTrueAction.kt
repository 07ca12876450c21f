/*
 * Callback that writes true to the shared expanded state, so composables reading it recompose.
 */
package app.discover

import androidx.compose.runtime.MutableState

class SetExpandedTrueAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        expandedState.value = true
    }
}
