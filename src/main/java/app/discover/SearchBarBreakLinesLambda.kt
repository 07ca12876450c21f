package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

class SearchBarBreakLinesLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The focus flag is kept across recompositions and starts as false.
        val focused = remember { mutableStateOf(false) }
        // Both callbacks are keyed on the same state object as the value read below.
        val resetExpanded = remember(focused) { ResetExpandedAction(focused) }
        val setExpandedTrue = remember(focused) { SetExpandedTrueAction(focused) }
        // Differs from SearchBarScaffoldLambda only in its callbacks and a long title string.
        SearchHeader(
            false,
            true,
            resetExpanded,
            NoOpCallback.instance,
            NoOpAction2.instance,
            NoOpRetryAction.instance,
            setExpandedTrue,
            focused.value,
            TextFieldValue(""),
            true,
            "Discover our amazing break lines with three lines",
        )
    }

    companion object {
        val instance: Function2<Composer, Int, Unit> = SearchBarBreakLinesLambda()
    }
}
