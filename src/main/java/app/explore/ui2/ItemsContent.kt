/*
 * Draws one menu row in a lazy list: the index picks an entry from items, shown as a MenuItem with
 * a click lambda wrapping onItemClick.
 */
package app.explore.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.config.MenuItem2
import com.dralavia.sdk.ui.explore.instant.MenuItem
import com.dralavia.sdk.ui.explore.staticExplore.ClickableItemLambda
import com.dralavia.sdk.ui.explore.staticExplore.StaticExploreAction

@Suppress("LambdaParameterEventTrailing")
internal class ItemsContent(
    @Suppress("UNUSED_PARAMETER") flags: Int,
    private val items: List<MenuItem2>,
    private val onItemClick: (StaticExploreAction) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws if index is outside items, so the list's item count must equal items.size.
        val item = items[index]
        // Keyed on onItemClick, remember keeps one click lambda across recompositions until the
        // callback changes.
        val onClick = remember(onItemClick) { ClickableItemLambda(onItemClick) }
        MenuItem(menuItem = item, onClick = onClick)
    }
}
