/*
 * Fills all available space and centres an indeterminate circular progress indicator in it, tinted
 * with the theme's primary text color from the composition local.
 */
package app.cart.quantity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import app.theme.SlLocals

@Composable
fun renderHeader() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val colors = SlLocals.LocalSlColors.current
        CircularProgressIndicator(color = colors.textPrimary)
    }
}
