/*
 * Supplies Compose previews of the search screen. Each preview wraps one content function in
 * SlTheme, so the content can also be called on its own. Every content function builds a
 * DiscoverSearchViewState for one SearchState: results, suggestions, too few letters, error, and
 * results with an empty list. Each one then passes that state to SearchScreen together with an
 * action handler.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.repository.teddyCoatProduct
import app.theme.SlTheme

object DiscoverSearchPreviews {

    @Preview
    @Composable
    fun PreviewProducts() = SlTheme {
        PreviewProductsContent()
    }

    @Preview
    @Composable
    fun PreviewWithTextItems() = SlTheme {
        PreviewTextItemsContent()
    }

    @Preview
    @Composable
    fun PreviewEmpty() = SlTheme {
        PreviewEmptyContent()
    }

    @Preview
    @Composable
    fun PreviewFiltered() =
        SlTheme {
            PreviewFilteredContent()
        }

    @Preview
    @Composable
    fun PreviewAllCategories() =
        SlTheme {
            PreviewAllCategoriesContent()
        }

    /**
     * A lazy-list item slot that only inserts 16 dp of vertical space.
     */
    val DEFAULT_PREVIEW: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    @Composable
    fun PreviewProductsContent() {
        val mockProducts = teddyCoatProduct
        // Seven entries of one sample product, and hasMore is false, so the tab has no further
        // page to load.
        val suggestionsProducts = List(7) { mockProducts }
        val allCategoryPreview =  mapOf(
            SearchTab.All to TabState.WithProducts(suggestionsProducts, hasMore = false, isLoadingMore = false),
        )
        SearchScreen(
            DiscoverSearchViewState(
                tabStates = allCategoryPreview,
                searchState = SearchState.ResultsState,
                suggestions = emptyList()
            ),
            NoOpQueryHandler
        )
    }

    @Composable
    fun PreviewTextItemsContent() {
        SearchScreen(
            DiscoverSearchViewState(
                suggestions = listOf(
                    "T-shirt",
                    "A product with a super long name so we can see what happens",
                    "Shoes",
                    "T-shirt",
                    "Sandals",
                ),
                searchState = SearchState.EmptyState
            ),
            IgnoreViewActionA
        )
    }

    @Composable
    fun PreviewEmptyContent() {
        SearchScreen(
            DiscoverSearchViewState(
                searchState = SearchState.TooFewLettersState
            ),
            IgnoreViewActionB
        )
    }

    @Composable
    fun PreviewFilteredContent() {
        SearchScreen(
            DiscoverSearchViewState(
                searchState = SearchState.ErrorState
            ),
            IgnoreViewActionC,
        )
    }

    @Composable
    fun PreviewAllCategoriesContent() {
        // ResultsState with an empty product list shows results mode with nothing to list.
        val allCategoryPreview =  mapOf(
            SearchTab.All to TabState.WithProducts(
                emptyList(),
                hasMore = false,
                isLoadingMore = false
            )
        )
        SearchScreen(
            DiscoverSearchViewState(
                tabStates = allCategoryPreview,
                searchState = SearchState.ResultsState
            ),
            IgnoreViewActionD,
        )
    }
}
