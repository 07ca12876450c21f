/*
 * Renders the discover search screen from a DiscoverSearchViewState and sends user interactions
 * back as SearchAction values through one postViewAction callback, so no search logic lives here.
 * SearchScreen stacks the header above SearchContent, which branches on searchState and, for
 * results, on the state of the selected tab. Product lists go through ProductResults, which keeps
 * a scroll position for each tab and requests further pages with LoadMore. The only local state is
 * that scroll map and one interaction source shared by the suggestion rows.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.Product
import app.discover.filters.EmptyStateText
import app.cart.quantity.errorRetry
import app.cart.quantity.renderHeader
import app.modifiers.screenInsetsPadding
import discover.ui.SearchQueryState
import app.discover.SearchHeader
import app.filter.TabNavigationCategories
import app.common.applyTextCase
import app.theme.SlLocals
import app.filter.DividerComposables
import discover.ui.searchSuggestionItem
import app.previews.SlLoadMoreBehaviour

@Composable
internal fun SearchScreen(viewState: DiscoverSearchViewState, postViewAction: (SearchAction) -> Unit) {
    Column(Modifier.fillMaxSize().screenInsetsPadding()) {
        // Search is submitted on the keyboard done action only when SearchQueryState classifies
        // the current text as VALID. Closing posts InputChanged with an empty TextFieldValue and
        // the cursor at 0, not ClearInput.
        SearchHeader(
            false,
            viewState.showProfile,
            NoOpAction,
            onSearchChanged = { postViewAction(SearchAction.InputChanged(it)) },
            onSearchFocusChanged = {postViewAction(SearchAction.FocusChanged(it.isFocused))},
            onSearchDone = {
                if (SearchQueryState.of(viewState.userInput.text) == SearchQueryState.VALID) postViewAction(SearchAction.SearchSubmitted(viewState.userInput.text))
            },
            onSearchCloseClick = { postViewAction(SearchAction.InputChanged(TextFieldValue("", TextRange(0, 0)))) },
            true,
            viewState.userInput,
            viewState.focusInstantly
        )
        SearchContent(viewState, postViewAction)
    }
}
@Composable
private fun SearchContent(viewState: DiscoverSearchViewState, postViewAction: (SearchAction) -> Unit) {
    val focusManager = LocalFocusManager.current
    Column(modifier = Modifier.fillMaxSize()) {
        DividerComposables.Divider()
        when (viewState.searchState) {
            is SearchState.ResultsState -> {
                // Tabs and their 8 dp spacer are drawn only when sortedTabs has entries.
                if (viewState.sortedTabs.isNotEmpty()) {
                    FilterTabs(viewState, postViewAction)
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The !! requires tabStates to hold an entry for selectedTab whenever results are
                // shown; a missing key throws a NullPointerException.
                when (val tabState = viewState.tabStates[viewState.selectedTab]!!) {
                    // NotLoadedTab shows the header. The retry for UnloadedTab posts ClearInput,
                    // as the ErrorState branch does.
                    TabState.NotLoadedTab -> renderHeader()
                    is TabState.UnloadedTab -> errorRetry(onClick = { postViewAction(SearchAction.ClearInput) })
                    is TabState.WithProducts -> {
                        // An empty loaded list shows the empty-state text, so ProductResults is
                        // only called with products. Wishlist status is matched by articleNo,
                        // scanning the whole wishlist for each product checked.
                        if (tabState.products.isEmpty())
                            EmptyStateText(stringResource(R.string.sl_discover_emptyStateSearch_text))
                        else
                            ProductResults(
                                products = tabState.products,
                                onAction = postViewAction,
                                hasMore = tabState.hasMore,
                                isLoadingMore = tabState.isLoadingMore,
                                tab = viewState.selectedTab,
                                isWishlisted = { p -> viewState.wishlist.any { w -> w.item.articleNo == p.articleNo } }
                            )
                    }
                }
            }
            is SearchState.ErrorState -> errorRetry(onClick = { postViewAction(SearchAction.ClearInput) })
            is SearchState.TooFewLettersState -> TooFewLettersMessage()
            is SearchState.EmptyState -> {
                // A non-null suggestion list is shown; when suggestions is null the elvis falls
                // back to the header.
                viewState.suggestions
                    ?.let {
                        // Focus is cleared with force before SuggestionPicked is posted, so the
                        // field loses focus before the new query takes over.
                        SuggestionList(it) { suggestion ->
                            focusManager.clearFocus(true)
                            postViewAction(SearchAction.SuggestionPicked(suggestion))
                        }
                    }
                    ?: renderHeader()
            }
        }
    }
}
@Composable private fun TooFewLettersMessage() {
    // The message is pinned 160 dp below the top centre of a full-size box.
    Box(modifier = Modifier.fillMaxSize()) {
        // The h4 text case is applied to the string so it matches the h4 style it is drawn in.
        val msg = stringResource(R.string.sl_discover_error_to_few_letters)
        Text(
            text = msg.applyTextCase(SlLocals.typography.h4),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 160.dp),
            style = SlLocals.typography.h4,
            color = SlLocals.colors.textPrimary
        )
    }
}
//
@Composable
private fun ProductResults(products: List<Product>, onAction: (SearchAction) -> Unit, isWishlisted: (Product) -> Boolean, hasMore: Boolean, isLoadingMore: Boolean, tab: SearchTab) {
    // One scroll position per tab, kept across recompositions
    val listStates = remember { mutableMapOf<SearchTab, LazyListState>() }
    // A tab seen for the first time starts at index 0 with offset 0, and a tab seen before reuses
    // its stored state. The map lasts only while ProductResults stays in composition, so leaving
    // the results branch resets every position.
    val listState = listStates.getOrPut(tab) { LazyListState(0, 0) }
    // Load-more receives the same list state the column scrolls with, and it posts LoadMore for
    // the tab currently shown.
    SlLoadMoreBehaviour(
        hasMore = hasMore,
        onLoadMore = { onAction(SearchAction.LoadMore(tab)) },
        isLoading = isLoadingMore,
        lazyListState = listState
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // SearchResultsContent returns a LazyListScope function, which is invoked at once on
            // this scope to add the product rows.
            SearchResultsContent(products, isWishlisted, onAction)(this)
        }
    }
}
@Composable
private fun SuggestionList(suggestions: List<String>, onSuggestionClick: (String) -> Unit) {
    // One interaction source is remembered across recompositions and shared by every suggestion
    // row.
    val interactionSource = remember { MutableInteractionSource() }
    LazyColumn {
        // The item count comes from suggestions.size, and searchSuggestionItem builds the content
        // for each index.
        items(suggestions.size, itemContent = searchSuggestionItem(suggestions, interactionSource, onSuggestionClick))
    }
}
@Composable
private fun FilterTabs(state: DiscoverSearchViewState, postViewAction: (SearchAction) -> Unit) {
    TabNavigationCategories(
        categories = state.sortedTabs.map { when(it) {
            SearchTab.All -> stringResource(R.string.sl_discoverAll_label)
            SearchTab.Resell -> stringResource(R.string.sl_discoverResell_label)
            SearchTab.Regular -> stringResource(R.string.sl_discoverCollection_label)
        }},
        onCategorySelected = { postViewAction(SearchAction.TabSelected(state.sortedTabs.toList()[it])) },
        selectedIndex = state.sortedTabs.indexOf(state.selectedTab)
    )
}
