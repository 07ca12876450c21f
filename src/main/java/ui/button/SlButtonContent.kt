/*
 * Draws the inside of a button, switching between a spinner and a label row by the isLoading flag
 * that SlButton's cross-fade supplies. Spinner and label both take disabledContentColor when state
 * is Disabled and contentColor otherwise. The icon has no explicit tint and takes the surrounding
 * content color.
 */
package ui.button

import app.common.applyTextCase
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// Shows a progress indicator while loading, otherwise the label and optional trailing icon.
@Composable
internal fun SlButtonContent(
	isLoading: Boolean,
	colors: SlButtonColors,
	state: LoadingState,
	text: String,
	textStyle: TextStyle,
	maxLines: Int,
	icon: Painter?,
) {
	Box(
		modifier = Modifier.fillMaxSize(),
		contentAlignment = Alignment.Center
	) {
		if (isLoading) {
			CircularProgressIndicator(
				modifier = Modifier.size(22.dp),
				color = if (state == LoadingState.Disabled) {
					colors.disabledContentColor
				} else {
					colors.contentColor
				},
				strokeWidth = 2.dp,
			)
		} else {
			// The 16.dp horizontal padding applies on each side. When there is no icon, the row
			// wraps the label and the Box centers it.
			Row(
				modifier = Modifier.padding(horizontal = 16.dp),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.CenterVertically
			) {
				// The label is passed through applyTextCase with the same style before drawing.
				// Text beyond maxLines ends in an ellipsis, so SlButton's default option of 1 cuts
				// a long label to one line.
				Text(
					text = text.applyTextCase(textStyle),
					color = if (state == LoadingState.Disabled) {
						colors.disabledContentColor
					} else {
						colors.contentColor
					},
					textAlign = TextAlign.Center,
					overflow = TextOverflow.Ellipsis,
					maxLines = maxLines,
					style = textStyle,
				)

				if (icon != null) {
					// The weighted Spacer takes the row's leftover width, which pushes the icon to
					// the end edge.
					Spacer(
						modifier = Modifier.weight(1f),
					)
					// The label text doubles as the icon's accessibility description.
					Icon(
						icon,
						contentDescription = text,
					)
				}
			}
		}
	}
}
