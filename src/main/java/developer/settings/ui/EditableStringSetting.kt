/*
 * Draws a settings row with an icon, a label and a single-line text field that fills the rest of
 * the row, and scrolls the field into view when it gains focus. The field's text is saveable local
 * state, seeded once from value, passed to onValueChange on each edit and overwritten from value
 * on every recomposition when syncValue is true. The caller owns the BringIntoViewRequester and
 * passes it in; this row attaches it to the field and triggers it.
 */
package developer.settings.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.theme.SlLocals
import kotlinx.coroutines.launch

/** A string setting whose input field is brought into view when it gains focus. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun EditableStringSetting(
    icon: ImageVector,
    text: String,
    value: String,
    onValueChange: (String) -> Unit = {},
    bringIntoViewRequester: BringIntoViewRequester,
    syncValue: Boolean = false,
) {

    // A scope is needed because bringIntoView suspends while the focus callback does not. Jobs
    // launched in it are cancelled when the row leaves composition.
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            icon,
            contentDescription = "",
            modifier = Modifier.padding(end = 8.dp),
            tint = MaterialTheme.colors.onSurface,
        )
        // The label has no weight, so it keeps its natural width and the field's weight(1f) claims
        // the remaining space.
        Text(text, style = SlLocals.typography.p)
        Spacer(Modifier.width(8.dp))
        val focusManager = LocalFocusManager.current
        // Without syncValue, later changes to value never reach this state after the first
        // composition.
        val state = rememberSaveable { mutableStateOf(value) }
        if (syncValue) {
            state.value = value
        }

        // Background comes before padding, so the 4.dp inset sits inside the rounded background.
        // No keyboardType is set, so the default text keyboard is used.
        BasicTextField(
            value = state.value,
            onValueChange = {
                onValueChange(it)
                state.value = it
            },
            modifier = Modifier
                .background(SlLocals.colors.surfaceSecondary, shape = RoundedCornerShape(3.dp))
                .padding(4.dp)
                .weight(1f)
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged {
                    // onFocusChanged also fires when focus is lost; only gaining focus starts a
                    // scroll.
                    if (it.isFocused) {
                        scope.launch {
                            // The requester is attached to this field just above, so the request
                            // asks the enclosing scrollable parents to scroll until the field is
                            // visible.
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            textStyle = SlLocals.typography.p,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            maxLines = 1,
        )
    }
}
