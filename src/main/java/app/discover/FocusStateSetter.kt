package app.discover

import k1.s1_2
import y1.x_2

/**
 * Copies whether the given focus state has focus into [hasFocusState].
 */
internal class FocusStateSetter(
    private val hasFocusState: s1_2<Boolean>
) : (x_2) -> Unit {

    override fun invoke(focusState: x_2) {
        // Overwrites on every call, so the stored value follows the latest state, true or false.
        hasFocusState.value = focusState.hasFocus
    }
}
