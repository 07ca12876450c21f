/*
 * Shows named colours as a vertically scrolling column of swatches spaced 16 dp apart; colors is a
 * ready three-entry sample list.
 */
package app.ui.colors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val colors = listOf(
    "Black" to Color.Black,
    "White" to Color.White,
    "Red" to Color.Red,
)

@Composable
fun ColorList(data: List<Pair<String, Color>>) {
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each pair is split into its name and its colour.
        items(data) { (name, colorValue) ->
            ColorSwatch(name, colorValue)
        }
    }
}
