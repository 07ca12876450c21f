/*
 * Chooses what to draw for one product category from the kind of DiscoverState the view state
 * holds for it. WithProducts gets a scrolling list wrapped in SlLoadMoreBehaviour, which is told
 * whether a page is loading and whether more exist, and sends load requests through OnRefresh to
 * onEvent. Loading shows a spacer and header, Empty shows a message, and Error shows a retry bound
 * to the category. Scroll state comes from the shared categoryStates map, so one LazyListState is
 * reused each time a category is shown.
 */
package app.discover.filters

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cart.quantity.renderHeader
import app.cart.quantity.errorRetry
import app.previews.SlLoadMoreBehaviour
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.internal.ui.discover.categories.CategoryDetailAction
import com.dralavia.sdk.internal.ui.discover.categories.CategoryScreenAction
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesViewState
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverState
import com.dralavia.sdk.internal.ui.discover.categories.OnRefresh

internal class CategoryAnimatedContent(private val categoryStates: Map<ProductCategory, LazyListState>, private val viewModel: DiscoverCategoriesViewState, private val onEvent: (CategoryScreenAction) -> Unit) {
    // Runs inside the enclosing column so the list can take the remaining height via weight().
    @Composable
    operator fun ColumnScope.invoke(category: ProductCategory) {
        // Falls back to a LazyListState remembered at this call site when the map has no entry for
        // the category.
        val listState = categoryStates[category] ?: rememberLazyListState()
        // A category missing from the map yields null, which matches none of the branches below,
        // so nothing is drawn for it.
        val categoryState = viewModel.categories[category]
        if (categoryState is DiscoverState.WithProducts) {
            val selectedState = viewModel.selectedState
            // With no selected state, both the loading flag and hasMore default to false.
            val loadingMore = selectedState?.isLoadingMore ?: false
            // Keyed on onEvent, so the OnRefresh wrapper is rebuilt only when the callback changes
            // and not on every recomposition.
            val onLoadMore = remember(onEvent) { OnRefresh(onEvent) }
            val hasMore = selectedState?.hasMore ?: false
            // weight(1f) is only available because this runs in ColumnScope; it gives the list the
            // height left over after its siblings.
            val modifier = Modifier.fillMaxSize().weight(1f)
            val content = CategoryLoadMoreContent(listState, categoryState, onEvent, viewModel)
            // The same listState goes to the wrapper and to the inner LazyColumn, so the wrapper
            // sees the list's own scroll position.
            SlLoadMoreBehaviour(isLoading = loadingMore, onLoadMore = onLoadMore, hasMore = hasMore, lazyListState = listState, modifier = modifier, content = { content() })
        } else if (categoryState is DiscoverState.Loading) {
            Spacer(Modifier.height(86.dp))
            renderHeader()
        } else if (categoryState is DiscoverState.Empty) {
            EmptyStateText(stringResource(R.string.sl_discover_emptyStateCategory_text))
        } else if (categoryState is DiscoverState.Error) {
            // CategoryDetailAction binds this category to onEvent and becomes the action
            // errorRetry runs.
            val retry = CategoryDetailAction(onEvent, category)
            errorRetry(retry)
        }
    }
}
