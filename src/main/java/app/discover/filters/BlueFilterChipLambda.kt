/*
 * Renders one unchecked default FilterChip for a fixed blue FilterValue of type Other, built from
 * literals; its click callback does nothing.
 */
package app.discover.filters

import androidx.compose.runtime.Composable
import app.checkout.model.FilterValue
import app.checkout.model.FilterValue.FilterValueType

internal class BlueFilterChipLambda {
    @Composable
    operator fun invoke() {
        val blueFilterValue = FilterValue("blue", "Blue", FilterValueType.Other, "#2C84CC")
        val item = FilterChipItem.DefaultItem(filterValue = blueFilterValue, checked = false, onClick = NoOpDismissHandler)
        FilterChip(item)
    }
}
