/*
 * Defines the user actions the search screen sends as ViewAction values. They cover input and
 * focus changes, clearing and submitting a search, picking a suggestion, selecting or reselecting
 * a tab, loading more results, and product clicks.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.ui.text.input.TextFieldValue
import app.dralavia.ViewAction
import com.dralavia.sdk.internal.repository.Product

internal sealed class SearchAction : ViewAction {
    class FocusChanged(
        val focused: Boolean,
    ) : SearchAction()

    class InputChanged(
        val searchPhrase: TextFieldValue,
    ) : SearchAction()

    object ClearInput : SearchAction()

    object SubmitSearch : SearchAction()

    class SearchSubmitted(
        val searchPhrase: String,
    ) : SearchAction()

    class SuggestionPicked(
        val suggestion: String,
    ) : SearchAction()

    /**
     * index is the clicked item's position as addProductItems reports it in SearchResultsContent.
     */
    class ProductClicked(
        val product: Product,
        val index: Int,
    ) : SearchAction()

    class TabSelected(
        val tab: SearchTab,
    ) : SearchAction()

    class LoadMore(
        val tab: SearchTab,
    ) : SearchAction()

    class TabReselected(
        val tab: SearchTab,
    ) : SearchAction()

    /**
     * SearchResultsContent sends this from the wishlist button, not from a tap on the product
     * item.
     */
    class ProductSelected(
        val product: Product,
    ) : SearchAction()
}
