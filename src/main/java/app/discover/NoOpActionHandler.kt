package app.discover

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Ignores the value it is given.
 */
object NoOpActionHandler : (TextFieldValue) -> Unit {
    /**
     * Every value is dropped, so each call has no effect.
     */
    override fun invoke(value: TextFieldValue) {}
}
