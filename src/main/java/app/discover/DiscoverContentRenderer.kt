/*
 * Composable callable that draws the discover tabs from a view state fixed at construction.
 */
package app.discover

import androidx.compose.runtime.Composable
import com.dralavia.sdk.ui.discover.DiscoverAction
import com.dralavia.sdk.ui.discover.DiscoverTabs
import com.dralavia.sdk.ui.discover.DiscoverViewState2

class DiscoverContentRenderer(
    private val renderer: DiscoverTabs,
    private val onEvent: (DiscoverAction) -> Unit,
    private val uiState: DiscoverViewState2,
    private val flags: Int,
) {
    @Composable
    operator fun invoke() {
        // All drawing goes to DiscoverTabs, which gets the stored state and the callback for user
        // actions.
        renderer.renderTabs(uiState, onEvent)
    }
}
