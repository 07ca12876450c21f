package ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalSlColors

@Composable
internal fun TextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    state: LoadingState = LoadingState.Enabled,
    size: ButtonSize = ButtonSize.Large,
    maxLines: Int = 1
) {
    // Height, text style and trailing icon all come from size, so one ButtonSize keeps them
    // consistent. The background stays the same when disabled, so only text and icon colours mark
    // that state.
    SlButton(
        onClick = onClick,
        text = text,
        colors = SlButtonColors(
            enabledBackground = LocalSlColors.current.surfacePrimary,
            enabledText = LocalSlColors.current.textPrimary,
            enabledPressedBackground = LocalSlColors.current.textPrimary,
            disableBackground = LocalSlColors.current.surfacePrimary,
            disabledText = LocalSlColors.current.textDisabled,
            disabledIcon = LocalSlColors.current.textDisabled
        ),
        modifier = modifier,
        textStyle = size.textStyle(),
        state = state,
        enabled = false,
        height = size.height,
        trailingIcon = size.trailingIcon(),
        maxLines = maxLines
    )
}
