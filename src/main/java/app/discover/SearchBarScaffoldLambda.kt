package app.discover

import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

class SearchBarScaffoldLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The focus flag is kept across recompositions and starts as false.
        val focused = remember { mutableStateOf(false) }
        // Both callbacks are keyed on the same state object, so they always write to the flag that
        // is read below.
        val setExpandedFalse = remember(focused) { SetExpandedFalseAction(focused) }
        val setFocused = remember(focused) { FocusSetTrue(focused) }
        SearchHeader(
            false,
            true,
            setExpandedFalse,
            NoOpActionHandler.instance,
            NoOpAction.instance,
            NoOpOnClickAction.instance,
            setFocused,
            focused.value,
            TextFieldValue(""),
            true,
            "Discover",
        )
    }

    companion object {
        val instance: Function2<Composer, Int, Unit> = SearchBarScaffoldLambda()
    }
}
