/*
 * Captures SearchTextField's arguments at construction and draws that field with them when invoked
 * in composition.
 */
package app.discover

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

class DiscoverSearchFieldRenderer(
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val modifier: Modifier,
    private val keyboardActions: KeyboardActions,
    private val placeholder: String,
    private val onClear: () -> Unit,
    private val flags: Int,
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so their order here must match SearchTextField's
        // parameter order.
        SearchTextField(
            value,
            onValueChange,
            modifier,
            keyboardActions,
            placeholder,
            onClear,
        )
    }
}
