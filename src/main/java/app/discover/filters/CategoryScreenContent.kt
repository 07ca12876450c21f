/*
 * Composable holder that passes its stored view state and event callback unchanged to
 * CategoryContent. A screen can keep both together and draw them just by calling invoke().
 */
package app.discover.filters

import androidx.compose.runtime.Composable
import com.dralavia.sdk.internal.ui.discover.categories.CategoryScreenAction
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesViewState
import com.dralavia.sdk.internal.ui.discover.categories.CategoryContent

internal class CategoryScreenContent(private val viewModel: DiscoverCategoriesViewState, private val onEvent: (CategoryScreenAction) -> Unit) {
    @Composable
    operator fun invoke() {
        val viewState = this.viewModel
        val event = this.onEvent
        CategoryContent(viewState = viewState, onEvent = event)
    }
}
