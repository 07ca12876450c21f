/*
 * Plain JVM tests of discover rules on state objects, with no Android runtime. They cover how a
 * search query is classified after trimming, how an out-of-range top-category index is clamped,
 * when more products may load, and how removing a filter value maps to a screen action.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import app.checkout.model.CategoryFilter.FilterType
import app.checkout.model.FilterValue
import app.discover.CategoryTopItem
import app.discover.filters.FilterState
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.ui.discover.DiscoverViewState2
import discover.ui.SearchQueryState
import org.junit.Assert.assertEquals
import org.junit.Test

class DiscoverRulesTest {
    /**
     * A single top category with no children serves as the key for the per-category state.
     */
    private val top = ProductCategory("Tops", "tops", emptyList())

    @Test
    fun searchNeedsTwoLettersAfterTrimming() {
        assertEquals(SearchQueryState.EMPTY, SearchQueryState.of("  "))
        // Trimming `" a "` leaves one letter, which is too few; whitespace alone counts as empty.
        assertEquals(SearchQueryState.TOO_FEW_CHARACTERS, SearchQueryState.of(" a "))
        assertEquals(SearchQueryState.VALID, SearchQueryState.of("ab"))
    }

    @Test
    fun tabPastTheLastFallsBackToTheFirst() {
        val s = DiscoverViewState2(false, false, null, false).copy(topCategories = listOf(CategoryTopItem(), CategoryTopItem()))
        // With two tabs, index 5 is past the last one and falls back to 0, while index 1 stays.
        assertEquals(0, s.copy(selectedTopCategoryIndex = 5).clampSelectedIndex().selectedTopCategoryIndex)
        assertEquals(1, s.copy(selectedTopCategoryIndex = 1).clampSelectedIndex().selectedTopCategoryIndex)
    }

    @Test
    fun loadsMoreOnlyWhenMorePagesAndIdle() {
        val s = DiscoverCategoriesViewState(top)
        assertEquals(false, s.withCategoryState(top, DiscoverState.Loading).canResell)
        // Only the fourth argument differs between these two states; setting it true turns
        // `canResell` off, and `Loading` never allows it.
        assertEquals(true, s.withCategoryState(top, DiscoverState.WithProducts(emptyList(), 16, true, false)).canResell)
        assertEquals(false, s.withCategoryState(top, DiscoverState.WithProducts(emptyList(), 16, true, true)).canResell)
    }

    @Test
    fun removingTheLastFilterValueClearsInsteadOfApplying() {
        val l = FilterValue("L", "L", FilterValue.FilterValueType.Other, null)
        val s = DiscoverCategoriesViewState(top, categoryFilters = mapOf(top to FilterState(emptyList(), mapOf(FilterType.Size to listOf(l)))))
        val sent = mutableListOf<CategoryScreenAction>()
        // L is the only size value here, so removing it clears the filter. With no filters set,
        // the same call applies a Size filter holding L.
        FilterChangeHandler(s) { sent += it }(FilterType.Size, l)
        FilterChangeHandler(DiscoverCategoriesViewState(top)) { sent += it }(FilterType.Size, l)
        assertEquals(listOf(CategoryScreenAction.ClearFilter, CategoryScreenAction.ApplyFilter(mapOf(FilterType.Size to listOf(l)))), sent)
    }
}
