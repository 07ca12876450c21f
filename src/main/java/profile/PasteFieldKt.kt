/*
 * Shows a dialog for entering a user token, driven by a StateFlow of login state. PasteField
 * collects the flow and renders PasteFieldBody only while showDialog is true, passing it the
 * current token and error. PasteFieldBody holds no text of its own and reports every edit through
 * onValueChange, so a typed or pasted value appears only after the caller updates the state and
 * the flow emits again. Confirming calls onPaste, while the dismiss button, a back press or a tap
 * outside all call onRetry. The clipboard button feeds its text into the same onValueChange path
 * as typing.
 */
package profile

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.theme.SlLocals
import kotlinx.coroutines.flow.StateFlow
import app.common.applyTextCase

@Composable
fun PasteField(viewState: StateFlow<UserTokenLoginState>, onValueChange: (String) -> Unit = {}, onPaste: () -> Unit = {}, onRetry: () -> Unit = {}) {
    // collectAsState makes this composable recompose on each emission, so the dialog's visibility,
    // text and error always reflect the latest state value.
    val state = viewState.collectAsState()
    // When showDialog turns false nothing is emitted at all, which removes the dialog from
    // composition rather than hiding it.
    if (state.value.showDialog) {
        val modifier = Modifier.animateContentSize().padding(horizontal = 20.dp)
        val text = state.value.userToken
        val error = state.value.error
        // Here enabled is fixed at false, so the body always shows the editable field and the
        // confirm button stays clickable.
        PasteFieldBody(modifier = modifier, text = text, enabled = false, error = error, onValueChange = { value ->
            onValueChange(value)
        }, onPaste = onPaste, onRetry = onRetry)
    }
}

/**
 * A true enabled means busy: the input is replaced by a spinner and the confirm button is
 * disabled, because the button's enabled flag is the inverse of this one.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PasteFieldBody(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
    error: String? = null,
    onValueChange: (String) -> Unit = {},
    onPaste: () -> Unit = {},
    onRetry: () -> Unit = {}) {
    val clipboardManager = LocalClipboardManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Because onDismissRequest reuses onRetry, closing the dialog by any means behaves exactly
    // like pressing the dismiss button.
    AlertDialog(
        onDismissRequest = onRetry,
        confirmButton = {
            TextButton(onClick = onPaste, enabled = !enabled, content = PasteFieldContent.confirmButton)
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onRetry, content = PasteFieldContent.dismissButton)
        },
        title = PasteFieldContent.title,
        text = {
            Column(modifier = Modifier.animateContentSize()) {
                Spacer(modifier = Modifier.height(24.dp))
                // While enabled, a progress indicator takes the place of the input
                if (enabled) {
                    CircularProgressIndicator(modifier = Modifier, color = SlLocals.colors.textPrimary)
                } else {
                    // The field shows only the text passed in, so edits appear only once the
                    // caller writes them back into the state.
                    OutlinedTextField(
                        value = text,
                        onValueChange = { onValueChange(it) },
                        modifier = Modifier.fillMaxWidth(),
                        label = PasteFieldContent.label,
                        isError = error != null,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            backgroundColor = SlLocals.colors.surfacePrimary,
                            errorBorderColor = SlLocals.colors.error,
                            errorCursorColor = SlLocals.colors.error,
                            errorLabelColor = SlLocals.colors.error,
                        ),
                    )
                    // The message line uses the same null check as isError on the field, so the
                    // red border and the message always appear together.
                    if (error != null) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = error.applyTextCase(SlLocals.typography.labelExtraSmall),
                            color = SlLocals.colors.error,
                            style = SlLocals.typography.labelExtraSmall,
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // Clipping comes before clickable so the ripple stays inside the rounded
                    // shape. A tap reads the clipboard and replaces the whole value with its text
                    // instead of inserting at the cursor. If the clipboard holds no text, getText
                    // returns null and the tap does nothing.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(25))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                role = Role.Button,
                                onClick = { clipboardManager.getText()?.let { onValueChange(it.text) } },
                            )
                            .requiredHeight(48.dp)
                    ) {
                        // The 12dp padding sits inside the fixed 48dp height, which keeps the icon
                        // and label vertically centred in the touch target.
                        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                imageVector = Icons.Filled.ContentPaste,
                                contentDescription = "Paste from clipboard",
                                tint = SlLocals.colors.textPrimary,
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // The label is a fixed string, so it does not change with the dialog's
                            // state.
                            Text(text = "Paste", color = SlLocals.colors.textPrimary)
                        }
                    }
                }
            }
        },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}
