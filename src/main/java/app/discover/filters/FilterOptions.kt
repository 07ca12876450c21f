/*
 * Holds a hard-coded filter setup: a catalogue of size and colour values, a preset selection, and
 * a helper that toggles one value in a selection map. A selection maps each filter type to its
 * chosen values. withFilterValue returns a new map and leaves the receiver unchanged, so callers
 * must keep its result. The preset filters state pairs the catalogue with filterOptions as its
 * selection.
 */
package app.discover.filters

import app.checkout.model.CategoryFilter
import app.checkout.model.CategoryFilter.FilterType
import app.checkout.model.FilterValue

/**
 * Preset selection of size L plus colours Pink and Red, each built with the same fields as an
 * entry in the catalogue below.
 */
val filterOptions =
    mapOf<FilterType, List<FilterValue>>(
        FilterType.Size to
                listOf(
                    FilterValue("L", "L", FilterValue.FilterValueType.Other, null)
                ),
        FilterType.Color to
                listOf(
                    FilterValue(
                        "Pink", "Pink", FilterValue.FilterValueType.Color, "#FFC0CB"
                    ),
                    FilterValue(
                        "Red", "Red", FilterValue.FilterValueType.Color, "#FF0000"
                    )
                ),
    )

/**
 * Toggles value under type: it is removed if present and prepended otherwise. Example: with Color
 * mapped to [Pink, Red], toggling Red gives [Pink], and toggling Blue gives [Blue, Pink, Red].
 */
fun Map<FilterType, List<FilterValue>>.withFilterValue(
    type: FilterType,
    value: FilterValue,
): Map<FilterType, List<FilterValue>> {
    // A type with no entry counts as an empty selection, so the first toggle adds it.
    val selectedValues = this[type] ?: emptyList()
    val isRemoval = selectedValues.contains(value)
    val newSelectedValues =
        if (isRemoval) selectedValues - value else listOf(value) + selectedValues
    // Adding the pair replaces the entry for type; a list emptied by removal stays in the map as
    // an empty list instead of being dropped.
    return this + (type to newSelectedValues)
}

/**
 * Preset state that lists the offered size and colour values per filter type and uses
 * filterOptions as the current selection.
 */
internal val filters: FilterState = FilterState(
    availableFilter = listOf<CategoryFilter>(
        CategoryFilter(
            "Size", FilterType.Size, listOf<FilterValue>(
                FilterValue(
                    "NOSIZE", "NOSIZE", FilterValue.FilterValueType.Other, null
                ),
                FilterValue(
                    "ONESIZE", "ONESIZE", FilterValue.FilterValueType.Other, null
                ),
                FilterValue("XS", "XS", FilterValue.FilterValueType.Other, null),
                FilterValue("S", "S", FilterValue.FilterValueType.Other, null),
                FilterValue("M", "M", FilterValue.FilterValueType.Other, null),
                FilterValue("L", "L", FilterValue.FilterValueType.Other, null),
                FilterValue("XL", "XL", FilterValue.FilterValueType.Other, null),
            )
        ),
        CategoryFilter(
            "Colour",
            FilterType.Color,
            values = listOf(
                FilterValue(
                    "Black", "Black", FilterValue.FilterValueType.Color, "#000000"
                ),
                FilterValue(
                    "Green", "Green", FilterValue.FilterValueType.Color, "#008000"
                ),
                FilterValue("Grey", "Grey", FilterValue.FilterValueType.Color, "#808080"),
                FilterValue("Blue", "Blue", FilterValue.FilterValueType.Color, "#0000FF"),
                FilterValue(
                    "Brown", "Brown", FilterValue.FilterValueType.Color, "#704214"
                ),
                FilterValue("Pink", "Pink", FilterValue.FilterValueType.Color, "#FFC0CB"),
                FilterValue(
                    "Beige", "Beige", FilterValue.FilterValueType.Color, "#f7e7ce"
                ),
                FilterValue("Red", "Red", FilterValue.FilterValueType.Color, "#FF0000"),
                FilterValue(
                    "White", "White", FilterValue.FilterValueType.Color, "#FFFFFF"
                )
            )
        )
    ),
    selectedFilter = filterOptions
)
