/*
 * Renders a padded, full-width column holding a chevron action row above a toggle row. The
 * toggle's checked state is a flag local to this composable: the row reads it, and its callback
 * writes each new value back, which redraws the row.
 */
package ui.radio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.previews.ItemTrailing
import app.previews.renderActionItem

/**
 * Takes no parameters, so the selection starts unchecked whenever this enters composition, and
 * callers cannot read it.
 */
@Composable
fun ChevronRadioRow() {
    Column(
        modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        renderActionItem(
            ItemTrailing.ChevronTrailing, "Chevron"
        )
        // Remembering the flag keeps the selection across recompositions; the toggle reports each
        // new value through onCheckedChange, and the row shows whatever isSelected holds.
        var isSelected by remember { mutableStateOf(false) }
        renderActionItem(ItemTrailing.ToggleTrailing(
            checked = isSelected,
            onCheckedChange = { isSelected = it }
        ),
            "Radio button"
        )
    }
}
