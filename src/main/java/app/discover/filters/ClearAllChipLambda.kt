/*
 * Renders the clear-all form of FilterChip, labelled "Clear All", whose click does nothing.
 */
package app.discover.filters

import androidx.compose.runtime.Composable

internal class ClearAllChipLambda {
    @Composable
    operator fun invoke() {
        val item = FilterChipItem.ClearAllItem(name = "Clear All", onClick = NoOpClearHandler)
        FilterChip(item)
    }
}
