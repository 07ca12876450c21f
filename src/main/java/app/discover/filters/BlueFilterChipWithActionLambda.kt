/*
 * Renders the removable form of FilterChip for the same fixed blue FilterValue of type Other; its
 * onClick is a handler that does nothing.
 */
package app.discover.filters

import androidx.compose.runtime.Composable
import app.checkout.model.FilterValue
import app.checkout.model.FilterValue.FilterValueType

internal class BlueFilterChipWithActionLambda {
    @Composable
    operator fun invoke() {
        val blueFilterValue = FilterValue("blue", "Blue", FilterValueType.Other, "#2C84CC")
        val item = FilterChipItem.RemovableItem(filterValue = blueFilterValue, onClick = NoOpApplyHandler)
        FilterChip(item)
    }
}
