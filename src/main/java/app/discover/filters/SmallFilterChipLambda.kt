/*
 * Renders an unchecked default FilterChip for a fixed small-size value labelled "S", whose last
 * argument is null, with a click handler that does nothing.
 */
package app.discover.filters

import androidx.compose.runtime.Composable
import app.checkout.model.FilterValue
import app.checkout.model.FilterValue.FilterValueType

internal class SmallFilterChipLambda {
    @Composable
    operator fun invoke() {
        val smallFilterValue = FilterValue("small", "S", FilterValueType.Other, null)
        val item = FilterChipItem.DefaultItem(filterValue = smallFilterValue, checked = false, onClick = NoOpClickHandler)
        FilterChip(item)
    }
}
