package app.discover

import k1.s1_2

/**
 * Sets [focusState] to true when invoked.
 */
internal class FocusSetTrue(private val focusState: s1_2<Boolean>) : () -> Unit {

    override fun invoke() {
        // Only ever writes true; nothing in this class sets it back to false.
        focusState.value = true
    }
}
