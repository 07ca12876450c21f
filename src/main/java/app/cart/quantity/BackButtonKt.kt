/*
 * Renders a tappable back icon, inset 4dp from the start, that calls onBackClick.
 */
package app.cart.quantity

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BackButton(onBackClick: () -> Unit) {
    // The icon itself comes from ToolbarComposables.backButtonContent.
    IconButton(
        onClick = onBackClick,
        modifier = Modifier.padding(start = 4.dp),
        content = ToolbarComposables.backButtonContent
    )
}
