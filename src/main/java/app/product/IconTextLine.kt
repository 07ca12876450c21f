/*
 * Draws one indented row with a tinted icon, then either a shimmering placeholder bar or the given
 * text, then any extra content the caller adds to the row. The placeholder fills the remaining
 * width minus an end padding. The text takes weight 1, so the trailing rowContent stays at the
 * row's end.
 */
package app.product

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalTypography
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

@Composable
internal fun IconTextLine(
  text: String,
  icon: Painter,
  tint: Color,
  showTextPlaceholder: Boolean,
  rowContent: @Composable RowScope.() -> Unit = {}
) {
  val typography = LocalTypography.current

  Row(verticalAlignment = Alignment.CenterVertically) {
    // The 24dp leading spacer indents the icon, and the 4dp spacer after it separates the icon
    // from the text.
    Spacer(modifier = Modifier.width(24.dp))
    Icon(painter = icon, contentDescription = null, tint = tint)
    Spacer(modifier = Modifier.width(4.dp))
    if (showTextPlaceholder) {
      // Empty text drawn as a shimmering placeholder while loading
      Text(
        text = "",
        modifier = Modifier
          .padding(end = 24.dp)
          .fillMaxWidth()
          .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer()),
        color = tint,
        style = typography.pSmall
      )
    } else {
      // weight(1f) gives the text only the width rowContent leaves, so long strings wrap instead
      // of pushing rowContent off the row.
      Text(
        text = text,
        modifier = Modifier.weight(1f),
        color = tint,
        style = typography.pExtraSmall
      )
    }
    rowContent()
  }
}
