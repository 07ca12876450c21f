package app.discover

import androidx.compose.runtime.MutableState

/**
 * Sets [focusState] to true when invoked.
 */
internal class FocusSetTrue(private val focusState: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        // Only ever writes true; nothing in this class sets it back to false.
        focusState.value = true
    }
}
