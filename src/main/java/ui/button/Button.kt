/*
 * Primary filled button composable that delegates to SlButton, taking its colours from the current
 * theme and its styling from the chosen size.
 */
package ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.SlLocals

/**
 * The enabled look uses a textPrimary background with textNegative content. The disabled look uses
 * a textDisabled background. Neither has a visible border. Height, label style and trailing icon
 * all come from size, and maxLines is passed on as option.
 */
@Composable
public fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    state: LoadingState = LoadingState.Enabled,
    size: ButtonSize = ButtonSize.Large,
    maxLines: Int = 1,
) {
    SlButton(
        onClick = onClick,
        text = text,
        modifier = modifier,
        colors = SlLocals.LocalSlColors.current.let { colors ->
            SlButtonColors(
                backgroundColor = colors.textPrimary,
                contentColor = colors.textNegative,
                borderColor = Color.Transparent,

                disabledBackgroundColor = colors.textDisabled,
                disabledContentColor = colors.textNegative,
                disabledBorderColor = Color.Transparent,
            )
        },
        state = state,
        textStyle = size.textStyle(),
        height = size.height,
        icon = size.trailingIcon(),
        option = maxLines,
    )
}
