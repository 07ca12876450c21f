/*
 * Draws static explore content with the store picker shown, the sample store and a placeholder
 * background, sending actions to a handler that ignores them.
 */
package app.explore.ui2

import androidx.compose.runtime.Composable
import app.repository.SAMPLE_STORE
import com.hm.monki.monkispace.R
import com.dralavia.sdk.ui.explore.staticExplore.exploreContent

@Suppress("LambdaParameterEventTrailing")
internal object PlaceholderImageContent {
    @Composable
    operator fun invoke() {
        exploreContent(
            state =
                StaticExploreState(
                    showStorePicker = true,
                    store = SAMPLE_STORE,
                    backgroundImage = R.drawable.ic_placeholder_image,
                ),
            onAction = IgnoreItemClick,
        )
    }
}
