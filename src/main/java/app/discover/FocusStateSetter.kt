package app.discover

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Copies whether the given focus state has focus into [hasFocusState].
 */
internal class FocusStateSetter(
    private val hasFocusState: MutableState<Boolean>
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // Overwrites on every call, so the stored value follows the latest state, true or false.
        hasFocusState.value = focusState.hasFocus
    }
}
