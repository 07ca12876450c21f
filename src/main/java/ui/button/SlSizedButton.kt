package ui.button

import app.theme.SlLocals
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.databinding.a_2

/**
 * Always passes fullWidth, so the button gets a border. Size supplies the text style, height and
 * trailing icon, and option becomes the label's maximum line count.
 */
@Composable
fun SlSizedButton(
	onClick: () -> Unit,
	text: String,
	modifier: Modifier = Modifier,
	state: LoadingState = LoadingState.Enabled,
	containerColor: Color = SlLocals.LocalSlColors.current.surfacePrimary,
	size: BasketApi = BasketApi.Large,
	option: Int = 1,
) = SlButton(
	onClick = onClick,
	text = text,
	modifier = modifier,
	colors = SlButtonColors(
		backgroundColor = containerColor,
		contentColor = a_2.l().textPrimary,
		borderColor = a_2.l().textPrimary,
		disabledBackgroundColor = a_2.l().surfacePrimary,
		disabledContentColor = a_2.l().textDisabled,
		disabledBorderColor = a_2.l().textDisabled,
	),
	textStyle = size.textStyle(),
	state = state,
	height = size.height,
	icon = size.trailingIcon(),
	option = option,
	fullWidth = true,
)
