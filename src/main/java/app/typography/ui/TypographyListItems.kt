/*
 * Lazy-list item content: index selects the name and style pair to show as a row.
 */
package app.typography.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle

class TypographyListItems(
    private val items: List<Pair<String, TextStyle>>,
    private val sheetState: MutableState<TypographyBottomSheetUiState>
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val selection = items[index]
        val (name, style) = selection
        // The click action is kept per sheet state and selection, so recomposition reuses it
        // instead of creating a new lambda, and it changes only when either key changes.
        val onClick = remember(sheetState, selection) {
            SelectTypographyStyleAction(selection, sheetState)
        }
        TypographyStyleRow(
            name = name,
            style = style,
            onClick = onClick
        )
    }
}
