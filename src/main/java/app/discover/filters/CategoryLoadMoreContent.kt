/*
 * Draws a category's products as a full-size LazyColumn with 8 dp between items. Scrolling is
 * driven by the LazyListState passed in by the caller. The items come from CategoryListContent,
 * which is built from the category state, the click callback and the view state and is passed as
 * the LazyColumn's content.
 */
package app.discover.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralavia.sdk.internal.ui.discover.categories.CategoryListContent
import com.dralavia.sdk.internal.ui.discover.categories.CategoryScreenAction
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesViewState
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverState

internal class CategoryLoadMoreContent(private val listState: LazyListState, private val categoryState: DiscoverState, private val onItemClick: (CategoryScreenAction) -> Unit, private val viewModel: DiscoverCategoriesViewState) {
    @Composable
    operator fun invoke() {
        // Using the caller's state instead of a new one keeps any outer load-more logic on the
        // same scroll position.
        val listState = this.listState
        val modifier = Modifier.fillMaxSize()
        val verticalArrangement = Arrangement.spacedBy(8.dp)
        val content = CategoryListContent(this.categoryState, this.onItemClick, this.viewModel)
        LazyColumn(modifier = modifier, state = listState, verticalArrangement = verticalArrangement, content = content)
    }
}
