/*
 * Click action that copies the current sheet state with the chosen pair's style and show set to
 * true, so other fields keep their values.
 */
package app.typography.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle

class SelectTypographyStyleAction(
    private val selection: Pair<String, TextStyle>,
    private val sheetState: MutableState<TypographyBottomSheetUiState>
) : () -> Unit {
    override fun invoke() {
        sheetState.value = sheetState.value.copy(style = selection.second, show = true)
    }
}
