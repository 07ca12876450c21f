/*
 * Composable callable that draws a ClearButton using the stored click handler and modifier when
 * invoked.
 */
package app.discover

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

class RetryBarRenderer(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val flags: Int,
) {
    @Composable
    operator fun invoke() {
        ClearButton(
            onClick = onClick,
            modifier = modifier,
        )
    }
}
