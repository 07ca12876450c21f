/*
 * Converts an SLAPI category filter into CategoryFilter, matching the filter type
 * case-insensitively by its id but each value type by its enum name; null or unmatched types
 * become Unknown or Other.
 */
package app.checkout.model

import com.dralavia.slapi.model.SlapiCategoryFilter

fun SlapiCategoryFilter.from() = CategoryFilter(
    title = title,
    type = CategoryFilter.FilterType.entries.find { it.id.lowercase() == type?.lowercase() } ?: CategoryFilter.FilterType.Unknown,
    values = values.map {
        FilterValue(
            name = it.name,
            value = it.value,
            type = FilterValue.FilterValueType.entries.find { type -> type.name.lowercase() == it.type?.lowercase() } ?: FilterValue.FilterValueType.Other,
            hex = it.hex,
        )
    },
)
