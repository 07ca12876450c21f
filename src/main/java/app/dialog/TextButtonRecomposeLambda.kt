/*
 * Holds TextButton's arguments so the button can be drawn later by invoking this object during
 * composition.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TextButtonRecomposeLambda(
    val text: String,
    val onClick: () -> Unit,
    val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        TextButton(text, onClick, modifier)
    }

}
