/*
 * Pairs the filters on offer with the values picked so far, grouped by filter type.
 */
package app.discover.filters

import app.checkout.model.CategoryFilter
import app.checkout.model.FilterValue

internal data class FilterState(val availableFilter: List<CategoryFilter>, val selectedFilter: Map<CategoryFilter.FilterType, List<FilterValue>>)
