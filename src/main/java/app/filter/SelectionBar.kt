/*
 * Shows the selected filter values as a horizontal row of removable chips, followed by a clear-all
 * chip and then any caller content. The selection map flows in from the caller. Tapping a value
 * chip reports its filter type and value, and the clear-all chip calls onClearAll. The caller owns
 * the state, so it must pass an updated map for chips to disappear. Nothing is drawn while every
 * list in the map is empty.
 */
package app.filter

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.discover.filters.FilterChipItem.ClearAllItem
import app.discover.filters.FilterChip
import app.discover.filters.FilterChipItem.RemovableItem
import app.checkout.model.CategoryFilter
import app.checkout.model.FilterValue
import com.hm.monki.monkispace.R

/**
 * The defaults make the callbacks and the trailing content optional; with them, the chips still
 * draw but taps change nothing.
 */
@Composable
fun showSelection(
    selected: Map<CategoryFilter.FilterType, List<FilterValue>>,
    onItemRemove: (CategoryFilter.FilterType, FilterValue) -> Unit = { _, _ -> },
    onClearAll: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Flattened only to test for emptiness, so a map with keys but only empty lists, such as a
    // size type mapped to an empty list, counts as nothing selected.
    val allItems = selected.values.flatMap { it }
    // Read once so the same text serves as both the chip label and its item key.
    val clearAllLabel = stringResource(R.string.sl_discover_clearAll_action)
    // Animates the size change when the row appears or vanishes as the selection fills or empties.
    Box(modifier = Modifier.animateContentSize()) {
        if (allItems.isNotEmpty()) {
            Column {
                Spacer(Modifier.height(16.dp))
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start)
                ) {
                    // Edge spacing before first chip
                    item { Spacer(Modifier.width(16.dp)) }
                    // Regular filter items
                    for (entry in selected) {
                        // Keys must be unique across the whole row, so each pairs the filter type
                        // with the value. Stable keys let animateItem track moved chips.
                        items(entry.value, key = { entry.key to it.value }) { filterValue ->
                            FilterChip(
                                modifier = Modifier.animateItem(),
                                type = RemovableItem(
                                    filterValue = filterValue,
                                    onClick = { onItemRemove(entry.key, filterValue) }
                                )
                            )
                        }
                    }
                    // Clear All chip at the end
                    item(key = clearAllLabel) {
                        // Its String key cannot equal the Pair keys of the value chips, so the two
                        // never clash.
                        FilterChip(
                            modifier = Modifier.animateItem(),
                            type = ClearAllItem(
                                name = clearAllLabel,
                                onClick = onClearAll,
                            )
                        )
                    }
                    // Edge spacing after last chip
                    item { Spacer(Modifier.width(16.dp)) }
                }
                // Caller content sits below the chip row and, like the row, shows only while some
                // value is selected.
                content()
            }
        }
    }
}
