/*
 * Renders a post code form with an optional heading, a numeric text field and a check button. It
 * holds no state of its own. The caller owns the text, validity and loading flags, receives edits
 * through onPostCodeChange and receives check taps through onPostCodeCheckClick.
 */
package app.preview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import app.common.applyTextCase
import app.cart.quantity.SlTextField
import app.theme.SlLocals.LocalTypography
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.SlSizedButton

@Composable
fun PostCodeInput(
    postCode: String,
    isLoading: Boolean,
    onPostCodeChange: (String) -> Unit,
    onPostCodeCheckClick: () -> Unit,
    label: String? = null,
    isValid: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
    ) {
        // The heading and its 8dp spacer appear only when label is non-null. The text is passed
        // through applyTextCase with the label style.
        label?.let {
            Text(
                text = it.applyTextCase(LocalTypography.current.label),
                textAlign = TextAlign.Start,
                style = LocalTypography.current.label,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        val labelText = stringResource(R.string.sl_alneToModal_postcode_label)

        val errorPostCode = stringResource(
            R.string.sl_general_invalidFormat_error_label
        )

        // The invalid-format message shows only while isValid is false. Every edit is forwarded
        // unchanged, so any filtering of the input is left to the caller.
        SlTextField(
            value = postCode,
            label =  labelText,
            onValueChange = {
                onPostCodeChange(it)
            },
            errorMessage = if(isValid) null else errorPostCode,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )
        Spacer(modifier = Modifier.height(20.dp))

        SlSizedButton(
            onClick = onPostCodeCheckClick,
            text = stringResource(R.string.sl_alneToModal_check_action),
            state = when {
                // Loading is checked first, so with isLoading true the button shows Loading even
                // for an empty post code. Otherwise an empty post code disables the button.
                // isValid is not consulted here, so an invalid but non-empty code still enables
                // it.
                isLoading -> LoadingState.Loading
                postCode.isEmpty() -> LoadingState.Disabled
                else -> LoadingState.Enabled
            },
            size = ButtonSize.Small
        )
    }
}
