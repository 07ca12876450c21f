package ui.flowlayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Lays its children out in rows that wrap, with the given gaps. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowLayout(modifier: Modifier, horizontalGap: Dp, verticalGap: Dp, content: @Composable () -> Unit) {
    FlowRow(modifier, Arrangement.spacedBy(horizontalGap), Arrangement.spacedBy(verticalGap)) { content() }
}
