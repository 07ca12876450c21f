/*
 * Draws one settings row with an icon, a label that takes the spare width, and a fixed-width
 * single-line number field. The field keeps its own saveable text, seeded from value once; each
 * edit goes to onValueChange and then into that text. With syncValue set, value overwrites the
 * local text on each recomposition, so the caller must feed edits back into value or they are
 * undone.
 */
package developer.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.SlLocals

/** A setting row with a fixed-width numeric input field. */
@Composable
internal fun EditableNumberSetting(
    icon: ImageVector,
    text: String,
    value: String,
    labelWidth: Float = 70f,
    onValueChange: (String) -> Unit = {},
    syncValue: Boolean = false,
) {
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
        // Weight 1f gives the label all width left after the icon, spacer and field, which pushes
        // the field to the row's end.
        Text(
            text,
            modifier = Modifier.weight(1f),
            style = SlLocals.typography.p,
        )
        Spacer(Modifier.width(8.dp))
        val focusManager = LocalFocusManager.current
        // The initial value is read only here, so later changes to value are ignored unless
        // syncValue is true.
        val state = rememberSaveable { mutableStateOf(value) }
        // This write runs during composition, replacing any local edit with value every time the
        // row recomposes.
        if (syncValue) {
            state.value = value
        }

        // KeyboardType.Number only picks the soft keyboard and does not filter the text, so
        // onValueChange may receive any string. labelWidth is read as dp: the default 70f gives a
        // 70.dp field.
        BasicTextField(
            value = state.value,
            onValueChange = {
                onValueChange(it)
                state.value = it
            },
            modifier = Modifier
                .width(labelWidth.dp)
                .background(SlLocals.colors.surfaceSecondary, shape = RoundedCornerShape(3.dp))
                .padding(4.dp),
            textStyle = SlLocals.typography.p,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            maxLines = 1,
        )
    }
}
