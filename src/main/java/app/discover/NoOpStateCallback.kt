package app.discover

import androidx.compose.ui.focus.FocusState

/**
 * Takes a FocusState value and ignores it; invoking has no effect.
 */
object NoOpStateCallback : (FocusState) -> Unit {
    override operator fun invoke(it: FocusState) {}
}
