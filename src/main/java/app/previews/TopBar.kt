/*
 * Draws a full-width bar in the primary surface colour, with a back arrow at the start and the
 * title centred.
 */
package app.previews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.SlLocals

/**
 * A top bar with a back button at the start and the title in the centre.
 */
@Composable
fun TopBar(title: String, onClickBack: () -> Unit) {
    // A Box stacks its children, so the title is centred across the whole bar width, not in the
    // space after the button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(SlLocals.LocalSlColors.current.surfacePrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each child's own align overrides the Box's TopStart default, placing the button
        // vertically centred at the start.
        IconButton(
            onClick = { onClickBack() },
            Modifier.align(Alignment.CenterStart)
        ) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        Text(
            text = title,
            Modifier.align(Alignment.Center),
            style = SlLocals.LocalTypography.current.labelLarge
        )
    }
}
