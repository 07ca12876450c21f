/*
 * The four mutually exclusive states the search results area can be in.
 */
package com.dralavia.sdk.internal.ui.discover.search

internal sealed interface SearchState {
    object ResultsState : SearchState

    object TooFewLettersState : SearchState

    object ErrorState : SearchState

    object EmptyState : SearchState

}
