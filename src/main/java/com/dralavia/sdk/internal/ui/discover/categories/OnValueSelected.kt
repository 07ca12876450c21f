package com.dralavia.sdk.internal.ui.discover.categories

import androidx.compose.runtime.MutableState
import app.checkout.model.CategoryFilter
import app.checkout.model.CategoryFilter.FilterType
import app.checkout.model.FilterValue
import app.discover.filters.withFilterValue

/**
 * Callback for selecting a value of the given filter.
 * Updates the filter state with the selected value.
 */
class OnValueSelected(
    val filterType: CategoryFilter,
    val valuesState: MutableState<Map<FilterType, List<FilterValue>>>
) : (FilterValue) -> Unit {
    /**
     * The filter type comes from the CategoryFilter given at construction, not from the value.
     */
    override fun invoke(value: FilterValue) {
        valuesState.value = valuesState.value
            .withFilterValue(filterType.type, value)
    }
}
