/*
 * Draws one dropdown option as a plain text label.
 */
package app.cart.quantity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun DropdownItemContent(label: String) {
    Text(text = label)
}
