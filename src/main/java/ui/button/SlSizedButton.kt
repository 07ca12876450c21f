/*
 * Wraps SlButton with theme colors and with a ButtonSize that supplies the text style, height and
 * trailing icon, and always draws the bordered variant. Only the enabled background can be set.
 * Content and border use textPrimary, while the disabled colors are surfacePrimary and
 * textDisabled, so a custom containerColor is not shown when Disabled.
 */
package ui.button

import app.theme.SlLocals
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun SlSizedButton(
	onClick: () -> Unit,
	text: String,
	modifier: Modifier = Modifier,
	state: LoadingState = LoadingState.Enabled,
	containerColor: Color = SlLocals.LocalSlColors.current.surfacePrimary,
	size: ButtonSize = ButtonSize.Large,
	option: Int = 1,
) = SlButton(
	onClick = onClick,
	text = text,
	modifier = modifier,
	colors = SlButtonColors(
		backgroundColor = containerColor,
		contentColor = SlLocals.LocalSlColors.current.textPrimary,
		borderColor = SlLocals.LocalSlColors.current.textPrimary,
		disabledBackgroundColor = SlLocals.LocalSlColors.current.surfacePrimary,
		disabledContentColor = SlLocals.LocalSlColors.current.textDisabled,
		disabledBorderColor = SlLocals.LocalSlColors.current.textDisabled,
	),
	textStyle = size.textStyle(),
	state = state,
	height = size.height,
	icon = size.trailingIcon(),
	option = option,
	fullWidth = true,
)
