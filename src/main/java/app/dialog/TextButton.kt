/*
 * Draws a full-width box with padded, clickable text placed in its top-start corner.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals

@Composable
fun TextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding is applied before clickable, so the 20dp margin is not tappable. The
        // ClickActionLambda wrapper is remembered with onClick as its key, so the same instance is
        // reused until a different onClick arrives.
        Text(
            text,
            modifier = Modifier
                .padding(20.dp)
                .clickable(onClick = remember(onClick) { ClickActionLambda(onClick) }),
            style = SlLocals.LocalTypography.current.pLarge,
        )
    }
}
