package app.explore.ui2

import androidx.compose.runtime.Composable
import com.dralavia.sdk.ui.explore.staticExplore.StaticExploreAction
import com.dralavia.sdk.ui.explore.staticExplore.exploreScreen
import un.x0_2

internal class ExploreContent(
    private val flags: Int,
    private val onAction: (StaticExploreAction) -> Unit,
    private val contentItems: x0_2<StaticExploreState>,
) {
    @Composable
    operator fun invoke() {
        // Forwards the action callback and content items unchanged to exploreScreen.
        exploreScreen(onAction = onAction, contentItems)
    }
}
