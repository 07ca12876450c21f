/*
 * Draws a full-width, styled single- or multi-line text input whose text is owned by the caller,
 * with an error or helper line beneath it. Focus events from the inner BasicTextField update a
 * remembered FocusState, and that state picks the container color on each recomposition. One
 * BringIntoViewRequester is attached to the whole column and is driven from two places: the focus
 * handler and the requestFocus effect. The input line's colors come from a TextFieldColors scheme
 * built from theme colors unless the caller passes one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart.quantity

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import app.ui.extensions.onFocusLost
import kotlinx.coroutines.launch

/**
 * A text field built on [BasicTextField] with an optional label, an error or helper text
 * below it, and an optional request to bring itself into view.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun SlTextField(
    label: String? = null,
    value: String,
    onValueChange: (String) -> Unit = {},
    onFocusLost: () -> Unit = {},
    placeholder: String? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
    maxLines: Int = 1,
    singleLine: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    focusState: FocusState? = null,
    colors: TextFieldColors? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.extraSmall.copy(bottomEnd = ZeroCornerSize, bottomStart = ZeroCornerSize),
    requestFocus: Boolean = false,
    onRequestFocus: () -> Unit = {},
) {
    // This requester is attached to the Column, so bringing it into view also shows the error or
    // helper line below the input.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The focus callback cannot suspend, so bringIntoView is launched in this scope, which is
    // cancelled when the field leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Without keys, the initial value is computed only once, so later changes to focusState or
    // enabled do not reset it. For example, focusState = null with enabled = false gives Disabled,
    // and that value stays because both handlers below skip updates when disabled.
    val tfState = rememberSaveable {
        mutableStateOf(focusState ?: if (enabled) FocusState.Unfocused else FocusState.Disabled)
    }

    // Reading tfState.value here makes the color follow focus changes on recomposition.
    val container = if (tfState.value == FocusState.Focused) {
        LocalSlColors.current.surfaceSecondary
    } else {
        LocalSlColors.current.surfacePrimary
    }
    // The same container color is passed for all four container states, so the background depends
    // on tfState rather than on the decoration box's own focus or error state.
    val tfColorScheme = colors ?: TextFieldDefaults.colors(
        focusedTextColor = LocalSlColors.current.textPrimary,
        unfocusedTextColor = LocalSlColors.current.textPrimary,
        disabledTextColor = LocalSlColors.current.textDisabled,
        cursorColor = LocalSlColors.current.textPrimary,
        errorCursorColor = LocalSlColors.current.textPrimary,
        focusedIndicatorColor = LocalSlColors.current.brandHighlight,
        unfocusedIndicatorColor = LocalSlColors.current.textSecondary,
        errorIndicatorColor = LocalSlColors.current.error,
        disabledIndicatorColor = LocalSlColors.current.textDisabled,
        focusedLeadingIconColor = LocalSlColors.current.textPrimary,
        disabledLeadingIconColor = LocalSlColors.current.textDisabled,
        errorLeadingIconColor = LocalSlColors.current.error,
        focusedTrailingIconColor = LocalSlColors.current.textPrimary,
        disabledTrailingIconColor = LocalSlColors.current.textDisabled,
        errorTrailingIconColor = LocalSlColors.current.error,
        focusedContainerColor = container,
        unfocusedContainerColor = container,
        disabledContainerColor = container,
        errorContainerColor = container,
        focusedLabelColor = LocalSlColors.current.brandHighlight,
        unfocusedLabelColor = LocalSlColors.current.textSecondary,
        disabledLabelColor = LocalSlColors.current.textDisabled,
        errorLabelColor = LocalSlColors.current.error,
    )

    // The style's own color wins; otherwise the scheme's text color is used.
    val textColor = textStyle.color.takeOrElse { if (enabled) tfColorScheme.unfocusedTextColor else tfColorScheme.disabledTextColor }
    // Merging a style that sets only color replaces the color and keeps every other attribute of
    // textStyle.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // fillMaxWidth lets both the input and the text below it span the available width.
    Column(modifier = Modifier.fillMaxWidth().bringIntoViewRequester(bringIntoViewRequester)) {
        // The text is owned by the caller: edits go to onValueChange unchanged, and only a new
        // value argument changes what is shown.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = with(TextFieldDefaults) {
                // indicatorLine is called inside the TextFieldDefaults scope and draws the bottom
                // line, using error colors whenever errorMessage is non-null.
                Modifier
                    .fillMaxWidth()
                    .background(tfColorScheme.unfocusedContainerColor, shape)
                    .indicatorLine(enabled, errorMessage != null, interactionSource, tfColorScheme)
            }
                .onFocusLost {
                    // The caller's callback runs before the local state changes, so it sees the
                    // state as it was before focus was lost.
                    onFocusLost()
                    // A disabled field keeps its current state, which may be Disabled or a value
                    // passed in through focusState.
                    if (enabled) {
                        tfState.value = FocusState.Unfocused
                    }
                }
                .onFocusChanged {
                    // Only gaining focus is handled here, because losing focus is handled by the
                    // onFocusLost block above.
                    if (it.isFocused) {
                        if (enabled) {
                            tfState.value = FocusState.Focused
                        }
                        // Scrolling happens whether or not the field is enabled.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            enabled = enabled,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = errorMessage != null,
                    label = if (label != null) {
                        { Text(text = label) }
                    } else {
                        // A null label leaves the decoration box without a label slot.
                        null
                    },
                    leadingIcon = leadingIcon,
                    trailingIcon = trailingIcon,
                    colors = tfColorScheme,
                    contentPadding = PaddingValues(4.dp),
                )
            },
        )

        // When both are set, the error text wins and the placeholder is not shown.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(4.dp),
                color = LocalSlColors.current.error,
                style = LocalTypography.current.pExtraSmall
            )

        } else if (placeholder != null) {
            // The placeholder is drawn below the input as secondary-colored helper text, not
            // inside the empty field.
            Text(
                text = placeholder,
                modifier = Modifier.padding(4.dp),
                color = LocalSlColors.current.textSecondary,
                style = LocalTypography.current.pExtraSmall
            )
        }
    }
    // The effect runs once each time requestFocus becomes true, not on every recomposition.
    // onRequestFocus runs only after bringIntoView returns.
    if (requestFocus) {
        // Because the effect is keyed on Unit, it is cancelled when requestFocus turns false. If
        // that happens while bringIntoView is still suspended, onRequestFocus is never called.
        LaunchedEffect(Unit) {
            bringIntoViewRequester.bringIntoView()
            // The caller is notified here, for example so it can set requestFocus back to false
            // and allow a later request to run the effect again.
            onRequestFocus()
        }

    }
}
