/*
 * Builds a demo screen where a toggle and a text field drive nine buttons: three button
 * composables, each shown under "Large", "Small" and "External" headers. Both inputs live in
 * remembered state, so changing either recomposes the screen. The toggle's boolean is turned into
 * a single LoadingState that every button receives. The typed text, when non-empty, replaces each
 * button's default label. Each button gets its own singleton click handler object.
 */
package demo.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart.quantity.SlTextField
import app.previews.ItemTrailing
import app.previews.renderActionItem
import app.theme.SlLocals.LocalTypography
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton
import ui.button.SlSizedButton
import ui.button.TextButton

@Composable
fun ButtonsScreen() {
    // Remembered so the flag survives recomposition. The toggle writes it, and the loading value
    // below reads it.
    val enabled = remember { mutableStateOf(true) }
    renderActionItem(ItemTrailing.ToggleTrailing(onCheckedChange = {enabled.value = it}, checked = enabled.value), "Button enabled")
    // Starts empty, so every button shows its default label until something is typed.
    val text = remember { mutableStateOf("") }
    Column(Modifier.padding(horizontal = 16.dp)) {
        // Arguments are the hint, the current value and a change callback. The field shows
        // text.value, so the callback must write back to the state or typed characters would not
        // appear.
        SlTextField(
            "Type here to change the button text",
            text.value,
            { text.value = it },
        )
    }
    // Worked example: with the toggle on, takeIf returns LoadingState.Enabled. With it off, takeIf
    // yields null and the elvis operator picks LoadingState.Disabled.
    val loading = LoadingState.Enabled.takeIf {enabled.value} ?: LoadingState.Disabled
    // Each item holds a header plus three buttons, so the list has exactly three entries.
    LazyColumn(Modifier.padding(vertical = 16.dp)) {
        item {
            Text(text = "Large", style = LocalTypography.current.h1, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            // No size argument is passed here, so this group uses each composable's default size.
            // ifEmpty keeps typed text: "" shows "Primary", while "Go" shows "Go".
            PrimaryButton(
                onClick = PrimaryMediumClick,
                text = text.currentText().ifEmpty { "Primary" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                state = loading
            )
            SlSizedButton(
                onClick = SecondaryMediumClick,
                text = text.currentText().ifEmpty { "Secondary" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                state = loading,
            )
            TextButton(
                onClick = TertiaryMediumClick,
                text = text.currentText().ifEmpty { "Tertiary" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                state = loading
            )
        }
        item {
            Text(text = "Small", style = LocalTypography.current.h1, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            // Same pattern as the first group, but each button is given ButtonSize.Small
            // explicitly.
            PrimaryButton(
                onClick = PrimarySmallClick,
                text = text.currentText().ifEmpty { "Primary" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                state = loading,
                size = ButtonSize.Small
            )
            SlSizedButton(
                onClick = SecondarySmallClick,
                text = text.currentText().ifEmpty { "Secondary" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                state = loading,
                size = ButtonSize.Small
            )
            TextButton(
                onClick = TertiarySmallClick,
                text = text.currentText().ifEmpty { "Tertiary" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                state = loading,
                size = ButtonSize.Small
            )
        }
        item {
            Text(text = "External", style = LocalTypography.current.h1, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            // Same pattern again, with ButtonSize.External on all three buttons.
            PrimaryButton(
                onClick = PrimaryExternalClick,
                text = text.currentText().ifEmpty { "Primary" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                state = loading,
                size = ButtonSize.External
            )
            SlSizedButton(
                onClick = SecondaryExternalClick,
                text = text.currentText().ifEmpty { "Secondary" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                state = loading,
                size = ButtonSize.External
            )
            TextButton(
                onClick = TertiaryExternalClick,
                text = text.currentText().ifEmpty { "Tertiary" },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                state = loading,
                size = ButtonSize.External
            )
        }
    }
}

/**
 * Reading value during composition subscribes the calling scope, so button labels refresh as the
 * user types.
 */
private fun State<String>.currentText() = value
