/*
 * Lays out section buttons in a wrapping row and picks one of three button composables for each
 * entry from its style. The button size depends on whether the link is internal. Every click
 * passes the entry's link string to the one callback, so the caller decides what each link does.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.model.ButtonStyle
import app.checkout.model.SectionButton
import ui.button.ButtonSize
import ui.button.PrimaryButton
import ui.button.SlSizedButton
import ui.button.TextButton

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ButtonGroup(
    buttons: List<SectionButton>,
    maxLines: Int,
    onButtonClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list emits no FlowRow at all, so the modifier and the row spacing take up no space.
    if (buttons.isNotEmpty()) {
        // maxLines caps the number of items in each row, not lines of text. Each shown button gets
        // weight 1 with fill, so a row's width is split evenly among the buttons in that row. For
        // example, with maxLines 2 and three titled buttons, the first row holds two half-width
        // buttons and the second row holds one full-width button.
        FlowRow(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            maxItemsInEachRow = maxLines,
        ) {
            buttons.forEach { button: SectionButton ->
                val text = button.title
                val link = button.link

                // Buttons without a title are not shown
                if (!text.isNullOrEmpty()) {
                    val type = button.type
                    // Internal links use the small size, and every other link uses the external
                    // size.
                    val size = if (button.isInternalLink) {
                        ButtonSize.Small
                    } else {
                        ButtonSize.External
                    }
                    // A style other than Primary, Secondary or Tertiary emits nothing, so that
                    // entry takes no slot in the row, like an untitled one. Every emitted button
                    // receives Int.MAX_VALUE as its maxLines or option argument.
                    when (type) {
                        ButtonStyle.Primary -> PrimaryButton(
                            onClick = { onButtonClicked(link) },
                            text = text,
                            modifier = Modifier.weight(1.0f, true),
                            size = size,
                            maxLines = Int.MAX_VALUE
                        )
                        ButtonStyle.Secondary -> SlSizedButton(
                            onClick = { onButtonClicked(link) },
                            text = text,
                            modifier = Modifier.weight(1.0f, true),
                            size = size,
                            option = Int.MAX_VALUE,
                        )
                        ButtonStyle.Tertiary -> TextButton(
                            onClick = { onButtonClicked(link) },
                            text = text,
                            modifier = Modifier.weight(1.0f, true),
                            size = size,
                            maxLines = Int.MAX_VALUE,
                        )
                        else -> {}
                    }
                }
            }
        }
    }
}
