/*
 * Wraps SlButton as a bordered text button using theme colors, with separate disabled content and
 * border colors. The size argument supplies the text style, height and trailing icon, and the
 * button is never full width.
 */
package ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.SlLocals.LocalSlColors

@Composable
internal fun TextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    state: LoadingState = LoadingState.Enabled,
    size: ButtonSize = ButtonSize.Large,
    maxLines: Int = 1
) {
    // maxLines is handed to SlButton as its option argument.
    SlButton(
        onClick = onClick,
        text = text,
        colors = SlButtonColors(
            backgroundColor = LocalSlColors.current.surfacePrimary,
            contentColor = LocalSlColors.current.textPrimary,
            borderColor = LocalSlColors.current.textPrimary,
            disabledBackgroundColor = LocalSlColors.current.surfacePrimary,
            disabledContentColor = LocalSlColors.current.textDisabled,
            disabledBorderColor = LocalSlColors.current.textDisabled
        ),
        modifier = modifier,
        textStyle = size.textStyle(),
        state = state,
        fullWidth = false,
        height = size.height,
        icon = size.trailingIcon(),
        option = maxLines
    )
}
