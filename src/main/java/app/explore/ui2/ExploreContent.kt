/*
 * Wraps a state flow and an action callback so that calling the instance as a composable draws the
 * explore screen, with rendering handed to exploreScreen.
 */
package app.explore.ui2

import androidx.compose.runtime.Composable
import com.dralavia.sdk.ui.explore.staticExplore.StaticExploreAction
import com.dralavia.sdk.ui.explore.staticExplore.exploreScreen
import kotlinx.coroutines.flow.StateFlow

internal class ExploreContent(
    private val flags: Int,
    private val onAction: (StaticExploreAction) -> Unit,
    private val contentItems: StateFlow<StaticExploreState>,
) {
    @Composable
    operator fun invoke() {
        exploreScreen(contentItems, onAction)
    }
}
