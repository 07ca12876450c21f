/*
 * Renders SearchHeader with a long fixed three-line text and no-op handlers in the other slots.
 * Two of its action slots get handlers built around one remembered focus flag, and the flag's
 * current value is passed in, so any write to the flag recomposes the header.
 */
package app.discover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

class SearchBarBreakLinesLambda : @Composable () -> Unit {
    @Composable override fun invoke() {
        // Remembered so the flag keeps its value across recompositions instead of resetting to
        // false.
        val focused = remember { mutableStateOf(false) }
        val resetExpanded = remember(focused) { SetExpandedFalseAction(focused) }
        val setExpandedTrue = remember(focused) { SetExpandedTrueAction(focused) }
        SearchHeader(
            false,
            true,
            setExpandedTrue,
            NoOpActionHandler,
            IgnoreArgAction,
            NoOpAction,
            resetExpanded,
            focused.value,
            TextFieldValue(""),
            true,
            "Discover our amazing break lines with three lines",
        )
    }

    companion object {
        val instance: @Composable () -> Unit = SearchBarBreakLinesLambda()
    }
}
