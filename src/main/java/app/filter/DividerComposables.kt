/*
 * Provides a themed, full-width 0.5dp divider built on the Material Divider.
 */
package app.filter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalSlColors

object DividerComposables {
    
    @Composable
    fun Divider() {
        val colors = LocalSlColors.current
        // The fully qualified name makes this call reach the Material Divider rather than this
        // object's own Divider function.
        androidx.compose.material.Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colors.dividerPrimary,
            thickness = 0.5.dp,
        )
    }
}
