/*
 * Fixed text slots for a user token dialog: the confirm button reads Log in, dismiss reads Cancel,
 * and both title and label read User token.
 */
package profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object PasteFieldContent {
    val confirmButton: @Composable RowScope.() -> Unit = { Text("Log in") }
    val dismissButton: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val title: @Composable () -> Unit = { Text("User token") }
    val label: @Composable () -> Unit = { Text("User token") }
}
