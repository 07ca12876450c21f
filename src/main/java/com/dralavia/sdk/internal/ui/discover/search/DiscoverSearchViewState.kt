/*
 * Holds the immutable search screen state, with each tab's results kept in a map keyed by
 * SearchTab. withTab and updateTab return modified copies instead of mutating. sortedTabs is
 * initialized in the class body, so every copy recomputes it: the default map holds only All and
 * gives an empty list, while a map with all three tabs gives All, Resell, Regular.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.checkout.model.WishlistItem
import app.repository.Store
import app.alneto.DeliveryOption

internal data class DiscoverSearchViewState(
    val userInput: TextFieldValue = TextFieldValue(
        text = "",
        selection = TextRange(0, 0),
    ),
    val searchState: SearchState,
    val tabStates: Map<SearchTab, TabState> = mapOf(SearchTab.All to TabState.NotLoadedTab),
    val selectedTab: SearchTab = SearchTab.All,
    val showProfile: Boolean = false,
    val alneToState: DeliveryOption? = null,
    val currentStore: Store? = null,
    val wishlist: List<WishlistItem> = emptyList(),
    val focusInstantly: Boolean = true,
    val suggestions: List<String>? = null,
) {
    /**
     * Orders tabs by enum declaration order, so reordering SearchTab entries reorders the listed
     * tabs.
     */
    class TabOrdinalComparator : Comparator<SearchTab> {
        override fun compare(o1: SearchTab, o2: SearchTab): Int {
            return o1.ordinal.compareTo(o2.ordinal)
        }
    }

    // Tabs are only listed when there are more than two of them.
    val sortedTabs: List<SearchTab> =
        if (tabStates.size <= 2) emptyList() else tabStates.keys.toList().sortedWith(
            comparator = TabOrdinalComparator()
        )

    /**
     * Adds the entry for tab, or replaces it if present, since map plus overwrites an existing
     * key.
     */
    fun withTab(
        tab: SearchTab,
        tabState: TabState,
    ): DiscoverSearchViewState {
        return copy(
            tabStates = tabStates + (tab to tabState)
        )
    }

    fun updateTab(
        tab: SearchTab,
        updater: (TabState?) -> TabState?,
    ): DiscoverSearchViewState {
        // A null result from the updater leaves the state unchanged and returns this same
        // instance.
        val updated = updater(tabStates[tab]) ?: return this

        return copy(
            tabStates = tabStates + (tab to updated)
        )
    }
}
