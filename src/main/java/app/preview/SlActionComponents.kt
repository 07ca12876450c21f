/*
 * Draws a tappable tile with an optional icon above a centred label, outlined by a rounded border
 * whose colour and width show the selected and enabled state. All colours and the label style come
 * from the theme's composition locals. The label is re-cased with applyTextCase using the same
 * style it is drawn with, so casing and typography stay in step.
 */
package app.preview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import app.common.applyTextCase
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun SlLabeledActionItem(
    text: String,
    icon: Painter?,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    // Border colour: only a selected, enabled item is highlighted
    val color = when {
        // Disabled is checked first, so a disabled item that is also selected still gets the
        // disabled border and no highlight.
        !enabled -> SlLocals.LocalSlColors.current.textDisabled
        selected -> SlLocals.LocalSlColors.current.brandHighlight
        else -> SlLocals.LocalSlColors.current.textDisabled
    }

    // Unlike the border, an enabled but unselected icon falls back to textPrimary rather than the
    // disabled colour.
    val iconColor = when {
        !enabled -> SlLocals.LocalSlColors.current.textDisabled
        selected -> SlLocals.LocalSlColors.current.brandHighlight
        else -> SlLocals.LocalSlColors.current.textPrimary
    }

    // The label colour ignores selection and only dims when the item is disabled.
    val textColor = if (enabled) SlLocals.LocalSlColors.current.textPrimary else SlLocals.LocalSlColors.current.textDisabled
    // A selected tile gets a 2dp outline and any other tile gets 1dp, so selection is shown by
    // width as well as colour.
    val borderWidth = if (selected) 2.dp else 1.dp

    // Max intrinsic height sizes the tile to its tallest content, which gives the inner Column's
    // fillMaxHeight a bounded height to fill.
    val itemModifier = modifier.height(IntrinsicSize.Max)

    // With enabled false, clickable ignores taps, so onClick never fires for a disabled item.
    val clickableModifier = itemModifier
        .border(borderWidth, color, RoundedCornerShape(4.dp))
        .clickable(enabled = enabled, onClick = onClick)

    Box(modifier = clickableModifier, contentAlignment = Alignment.TopCenter) {
        val labelStyle = SlLocals.LocalTypography.current.labelExtraSmall
        Column(
            modifier = Modifier
                .fillMaxHeight(1f)
                .padding(top = 16.dp, bottom = 12.dp, start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and its 4dp gap are added together, so a label without an icon is not
            // pushed down by a stray spacer.
            if (icon != null) {
                Icon(modifier = Modifier, painter = icon, tint = iconColor, contentDescription = null)
                Spacer(modifier = Modifier.height(4.dp))
            }
            // Weight 1f gives the label box whatever height the icon leaves, and the Text's own
            // align(Center) overrides the box's TopStart default.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                Text(
                    text = text.applyTextCase(labelStyle),
                    style = labelStyle,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
