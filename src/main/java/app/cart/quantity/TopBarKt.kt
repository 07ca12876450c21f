package app.cart.quantity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.SlLocals

/**
 * @param modifier optional [Modifier] for the top app bar.
 * @param title composable for app bar's title.
 * @param navigationIcon optional navigation icon to display at the start of the top bar.
 * @param actions optional actions displayed at the end of the top bar.
 * @param contentColor [Color] to apply to the top app bar icons and text within each bar.
 * @param containerColor [Color] of a surface object that this top bar will be placed on.
 * @param elevation [Dp] of shadow/elevation for top bar.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable (() -> Unit)? = null,
    contentColor: Color = SlLocals.LocalSlColors.current.textPrimary,
    containerColor: Color = SlLocals.LocalSlColors.current.surfacePrimary,
    elevation: Dp = 0.dp
) {
    // Theme colours are read as defaults, so callers can override them per bar without changing
    // the theme.
    TopAppBar(
        modifier = modifier,
        backgroundColor = containerColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Slots are weighted 1:4:1; on a 360dp row that gives 60dp, 240dp and 60dp.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This slot keeps its width even when navigationIcon is null, so the title does not
            // shift.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) { navigationIcon?.invoke() }
            // With equal side weights, the title stays centred whether or not an icon or actions
            // are present.
            Box(
                modifier = Modifier.weight(4f),
                contentAlignment = Alignment.Center
            ) { title() }
            // An empty end slot still keeps its 1/6 share of the row.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterEnd
            ) { actions?.invoke() }
        }
    }
}
