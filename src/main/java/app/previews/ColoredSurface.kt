package app.previews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals

/**
 * A 4dp divider in the secondary surface colour.
 */
@Composable
fun ColoredSurface(modifier: Modifier = Modifier) {
    // Same colour as ThinColoredSurface, read from the theme at composition; only the 4dp
    // thickness differs.
    Divider(modifier = modifier.fillMaxWidth(), color = SlLocals.LocalSlColors.current.surfaceSecondary, thickness = 4.dp)
}

/**
 * A 1dp divider in the secondary surface colour.
 */
@Composable
fun ThinColoredSurface(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier
            .fillMaxWidth(),
        color = SlLocals.LocalSlColors.current.surfaceSecondary,
        thickness = 1.dp
    )
}
