/*
 * Lays out one search row: a leading search icon, a stretching slot where caller content overlays
 * a placeholder message, and a trailing clear button that calls onClear.
 */
package app.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography

@Composable
internal fun DiscoverMessageLayout(
    message: String,
    progress: TextFieldValue,
    onClear: () -> Unit,
    content: @Composable () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SearchIcon()
        Spacer(modifier = Modifier.width(10.dp))
        // Weight 1f gives this box all the row width left over after the icon, both spacers and
        // the clear button.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // Placeholder is shown only while the field is empty
            if (progress.text.isEmpty()) {
                Text(
                    text = message,
                    color = LocalSlColors.current.textSecondary,
                    style = LocalTypography.current.p,
                )
            }
            // Drawn after the placeholder at the same top-start corner, so the caller's content
            // sits on top of the message.
            content()
        }

        // Fixed 32dp gap that keeps the clear button apart from the text slot.
        Spacer(modifier = Modifier.width(32.dp))
        ClearButton(
            onClick = onClear,
        )
    }
}
