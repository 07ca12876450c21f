/*
 * Function object that ignores the TextFieldValue it receives, so invoking it has no effect.
 */
package app.discover

import androidx.compose.ui.text.input.TextFieldValue

object NoOpCallbackTwo : (TextFieldValue) -> Unit {
    override operator fun invoke(it: TextFieldValue) {}
}
