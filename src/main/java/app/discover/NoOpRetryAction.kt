package app.discover

import androidx.compose.ui.focus.FocusState

/**
 * Takes a FocusState and ignores it; invoking it has no effect.
 */
object NoOpRetryAction : (FocusState) -> Unit {
    override operator fun invoke(it: FocusState) {}
}
