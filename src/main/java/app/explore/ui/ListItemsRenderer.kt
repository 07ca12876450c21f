/*
 * Builds a lazy-list item block that draws the menu item at each index as a text button, showing
 * empty text for a null title and doing nothing on click for a null handler.
 */
package app.explore.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.config.ExploreMenuItem
import app.dialog.TextButton

internal fun ListItemsRenderer(menuItems: List<ExploreMenuItem>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = menuItems[index]

    TextButton(item.title.orEmpty(), item.onClick ?: {})
}
