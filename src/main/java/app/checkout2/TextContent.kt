/*
 * Holds a text and, when invoked during composition, shows it through LocationSubtitle.
 */
package app.checkout2

import androidx.compose.runtime.Composable

class TextContent(
    val text: String,
    val changed: Int,
) {
    @Composable
    operator fun invoke() {
        LocationSubtitle(subtitle = text)
    }
}
