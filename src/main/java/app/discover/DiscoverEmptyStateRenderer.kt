/*
 * Composable callable that draws only the search icon when invoked.
 */
package app.discover

import androidx.compose.runtime.Composable

class DiscoverEmptyStateRenderer(
    private val flags: Int,
) {
    @Composable
    operator fun invoke() {
        SearchIcon()
    }
}
