/*
 * Renders a form field as a dropdown selector: a text field shows the field's label, current value
 * and error text, and a menu of string options sits below it. One saveable boolean drives both the
 * menu's visibility and the arrow icon, and tapping the box toggles it. Each option's click goes
 * through SelectOptionAction, which writes the option into the field and collapses the menu.
 * Dismissing the menu triggers validation instead.
 */
package app.cart.quantity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.config.ConfigState
import androidx.compose.ui.Alignment
import app.theme.SlLocals

@Composable
fun renderDropdownField(formField: FormField, items: List<String> = ConfigState.values().map { it.stateName }, expanded: Boolean = false) {
    // The expanded argument only seeds the first composition, and rememberSaveable keeps the
    // current value across recreation, so later changes to the argument are ignored.
    val expandedState = rememberSaveable { mutableStateOf(expanded) }
    val label = formField.labelText()
    val value = formField.value
    val errorText = formField.errorText()

    // The click handler sits on the whole box, so a tap anywhere over the text field flips the
    // state, opening or closing the menu.
    Box(Modifier.fillMaxWidth().clickable { expandedState.value = !expandedState.value }, contentAlignment = Alignment.TopStart) {
        SlTextField(
            label = label,
            value = value,
            errorMessage = errorText,
            trailingIcon = {
                Icon(
                    imageVector = if (expandedState.value) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown,
                    contentDescription = null
                )
            },
            colors = TextFieldDefaults.colors(
                unfocusedContainerColor = SlLocals.LocalSlColors.current.surfacePrimary,
                disabledLabelColor = SlLocals.LocalSlColors.current.textPrimary,
                disabledIndicatorColor = SlLocals.LocalSlColors.current.textTertiary,
                disabledTextColor = SlLocals.LocalSlColors.current.textPrimary,
                errorIndicatorColor = SlLocals.LocalSlColors.current.textTertiary,
                errorCursorColor = SlLocals.LocalSlColors.current.textTertiary,
                errorLabelColor = SlLocals.LocalSlColors.current.textTertiary
            )
        )

        // Dismissal calls formField.validate before closing, while choosing an item closes
        // without it. Height is capped at 40% of the available space.
        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = {
                formField.validate()
                expandedState.value = false
            },
            modifier = Modifier.fillMaxHeight(0.4f)
        ) {
            items.forEach { item ->
                val action = remember(formField, item, expandedState) { SelectOptionAction(formField, item, expandedState) }
                DropdownMenuItem(onClick = action) {
                    DropdownItemContent(label = item)
                }
            }
        }
    }
}
