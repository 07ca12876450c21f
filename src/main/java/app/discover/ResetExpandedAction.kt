/*
 * Callback that writes false to the shared expanded state, so composables reading it recompose.
 */
package app.discover

import androidx.compose.runtime.MutableState

class ResetExpandedAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        expandedState.value = false
    }
}
