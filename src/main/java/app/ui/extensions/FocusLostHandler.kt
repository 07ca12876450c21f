/*
 * Fires onFocusLost once per focus-then-blur cycle using a three-way flag: null before any focus,
 * false while focused, and true once the loss has been reported.
 */
package app.ui.extensions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusLostHandler(
    private val onFocusLost: () -> Unit,
    private val focusedState: MutableState<Boolean?>
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            // View is focused, reset flag
            focusedState.value = false
        }
        // A null flag means the element was never focused, so the initial unfocused event is
        // skipped.
        if (!focusState.isFocused && focusedState.value == false) {
            // View lost focus
            focusedState.value = true
            onFocusLost()
        }
    }
}
