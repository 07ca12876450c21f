package app.explore.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.config.ExploreMenuItem
import app.dialog.TextButton

/**
 * menuItems[index] throws IndexOutOfBoundsException when index is outside the list.
 */
internal fun ListItemsRenderer(menuItems: List<ExploreMenuItem>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    menuItems[index]

    TextButton(null, null)
    // Rendering an item always ends in a NullPointerException.
    throw NullPointerException()
}
