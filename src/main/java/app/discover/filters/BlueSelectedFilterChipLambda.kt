/*
 * Renders a default FilterChip that starts checked, for the fixed blue FilterValue of type Other,
 * with a toggle handler that does nothing.
 */
package app.discover.filters

import androidx.compose.runtime.Composable
import app.checkout.model.FilterValue
import app.checkout.model.FilterValue.FilterValueType

internal class BlueSelectedFilterChipLambda {
    @Composable
    operator fun invoke() {
        val blueFilterValue = FilterValue("blue", "Blue", FilterValueType.Other, "#2C84CC")
        val item = FilterChipItem.DefaultItem(filterValue = blueFilterValue, checked = true, onClick = NoOpToggleHandler)
        FilterChip(item)
    }
}
