package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.runtime.MutableState
import app.checkout.model.CategoryFilter.FilterType
import app.checkout.model.FilterValue
import app.discover.filters.withFilterValue

/**
 * Callback for updating the filter value for the Category filter type.
 * Applies the new value to the product filter state.
 */
class UpdateFilterValue(
    val productsState: MutableState<Map<FilterType, List<FilterValue>>>
) : (FilterValue) -> Unit {
    /**
     * The filter type is always Category, whatever filter the value came from.
     */
    override fun invoke(value: FilterValue) {
        // A new map is assigned rather than changed in place, so the state change is observed.
        productsState.value = productsState.value
            .withFilterValue(FilterType.Category, value)
    }
}
