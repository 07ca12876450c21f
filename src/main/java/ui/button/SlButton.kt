/*
 * Renders a clickable Material surface whose colors, border and clickability follow a
 * LoadingState, and hands its inner content to SlButtonContent through a cross-fade. A Disabled
 * state switches each color to its disabled variant. Only Enabled lets the surface take clicks, so
 * Loading shows the spinner and ignores taps.
 */
package ui.button

import app.theme.SlLocals
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * option is passed through unchanged as the label's maximum line count.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SlButton(
	onClick: () -> Unit,
	text: String,
	colors: SlButtonColors,
	modifier: Modifier = Modifier,
	textStyle: TextStyle = SlLocals.LocalTypography.current.btnLabelLarge,
	state: LoadingState = LoadingState.Enabled,
	height: Int = 48,
	fullWidth: Boolean = false,
	icon: Painter? = null,
	option: Int = 1,
) {
	// The height parameter is read as dp, so the default 48 gives a 48.dp tall button that fills
	// the available width.
	Surface(
		onClick = onClick,
		modifier = modifier
			.background(
				if (state == LoadingState.Disabled) {
					colors.disabledBackgroundColor
				} else {
					colors.backgroundColor
				}
			)
			.fillMaxWidth()
			.height(height.dp),
		enabled = state == LoadingState.Enabled,
		color = if (state == LoadingState.Disabled) {
			colors.disabledBackgroundColor
		} else {
			colors.backgroundColor
		},
		contentColor = if (state == LoadingState.Disabled) {
			colors.disabledContentColor
		} else {
			colors.contentColor
		},
		border = if (fullWidth) {
			// A 1.dp border is drawn only when fullWidth is true. Its color follows the same
			// Disabled switch as the fill and content.
			BorderStroke(
				width = 1.dp,
				brush = SolidColor(if (state == LoadingState.Disabled) colors.disabledBorderColor else colors.borderColor),
			)
		} else null,
	) {
		Box(
			modifier = Modifier.fillMaxSize(),
			contentAlignment = Alignment.Center
		) {
			// The cross-fade keys on a Boolean, so changing between Enabled and Disabled does not
			// animate. Only entering or leaving Loading fades between the spinner and the label.
			Crossfade(
				targetState = state == LoadingState.Loading,
				modifier = Modifier.fillMaxSize(),
				label = "SlButton cross-fade",
			) { isLoading ->
				SlButtonContent(
					isLoading,
					colors,
					state,
					text,
					textStyle,
					maxLines = option,
					icon = icon,
				)
			}
		}
	}
}
