/*
 * Function object that takes a TextFieldValue and discards it, serving as an empty change
 * callback.
 */
package app.discover

import androidx.compose.ui.text.input.TextFieldValue

object NoOpCallback : (TextFieldValue) -> Unit {
    override operator fun invoke(it: TextFieldValue) {}
}
