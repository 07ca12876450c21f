/*
 * Draws one colour row: a 60 dp circle filled with the colour, a 16 dp gap, then the colour's name
 * above its ARGB hex code.
 */
package app.ui.colors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import java.util.Locale

@Composable
fun ColorSwatch(name: String, colorValue: Color) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(colorValue)
        )
        Spacer(modifier = Modifier.size(16.dp))
        Column {
            Text(text = name)
            // toArgb puts alpha in the top byte, so Color.Red gives ffff0000 and the label
            // #FFFF0000; leading zero digits are not padded, so fully transparent black (ARGB 0)
            // shows as #0.
            val hex = "#" + Integer.toHexString(colorValue.toArgb()).uppercase(Locale.getDefault())
            Text(text = hex)
        }
    }
}
