/*
 * Builds lazy-list item content for search suggestions: each index shows that suggestion as
 * full-width text, and a tap passes it to updateQuery. The shared interaction source and null
 * indication give taps no visual feedback. The vertical padding sits outside the clickable area,
 * while the start padding sits inside it, so the indent can also be tapped.
 */
package discover.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.SlLocals

/**
 * The index must be within suggestions, or the list lookup throws.
 */
internal fun searchSuggestionItem(
  suggestions: List<String>,
  interactionSource: MutableInteractionSource,
  updateQuery: (String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val suggestion = suggestions[index]
  Text(
    text = suggestion, style = SlLocals.LocalTypography.current.pSmall, color =
      SlLocals.LocalSlColors.current.textPrimary, modifier = Modifier.fillMaxWidth()
      .padding(vertical = 10.dp)
      .then(
        Modifier.clickable(
            interactionSource =
              interactionSource, indication = null, onClick = {
                updateQuery(suggestion)
              }
          )
        .then(Modifier.padding(start = 20.dp))
      )
  )
}
