package com.dralavia.sdk.internal.ui.discover.categories

import app.checkout.model.CategoryFilter.FilterType
import app.checkout.model.FilterValue
import app.discover.filters.withFilterValue

/**
 * Handler for filter changes in the UI.
 * Updates filter options and triggers appropriate actions (apply or clear).
 */
internal class FilterChangeHandler(
    val viewState: DiscoverCategoriesViewState,
    val onEvent: (CategoryScreenAction) -> Unit
) : (FilterType, FilterValue) -> Unit {
    override fun invoke(type: FilterType, value: FilterValue) {
        // Built from the filterOptions of the viewState captured at construction, not a live
        // source.
        val updated = viewState.filterOptions
            .withFilterValue(type, value)
        // Null entries survive flatten, so a list holding only null still counts as a selection.
        if (updated.values.flatten().isEmpty()) {
            // Sends ClearFilter rather than ApplyFilter with an empty map.
            onEvent(CategoryScreenAction.ClearFilter)
        } else {
            onEvent(CategoryScreenAction.ApplyFilter(updated))
        }
    }
}
