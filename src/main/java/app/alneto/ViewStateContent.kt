/*
 * Wraps a view-state flow and an action callback so the modal can be rendered by invoking a single
 * object; invoke passes both straight to AlneToModal.
 */
package app.alneto

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow

internal class ViewStateContent(
    private val state: StateFlow<ViewState>,
    private val onAction: (StoreAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        AlneToModal(
            state = state,
            onAction = onAction,
        )
    }
}
