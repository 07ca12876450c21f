/*
 * Renders SearchHeader with the text Discover and no-op handlers in the other slots. Two of its
 * action slots get handlers built around one remembered focus flag, and the flag's current value
 * is passed in.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

class SearchBarScaffoldLambda : @Composable () -> Unit {
    @Composable override fun invoke() {
        val focused = remember { mutableStateOf(false) }
        // Keyed on the flag holder, which remember keeps stable, so both handlers are created once
        // and always refer to the same flag.
        val setExpandedFalse = remember(focused) { SetExpandedFalseAction(focused) }
        val setFocused = remember(focused) { FocusSetTrue(focused) }
        SearchHeader(
            false,
            true,
            setFocused,
            NoOpActionHandler,
            IgnoreArgAction,
            NoOpAction,
            setExpandedFalse,
            focused.value,
            TextFieldValue(""),
            true,
            "Discover",
        )
    }

    companion object {
        val instance: @Composable () -> Unit = SearchBarScaffoldLambda()
    }
}
