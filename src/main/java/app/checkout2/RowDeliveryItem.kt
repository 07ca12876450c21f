/*
 * One selectable row for a fulfilment choice. The whole row takes the tap and carries the
 * selection, while the radio button only reflects it. The text column takes the leftover width, so
 * the optional price stays at the right edge.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.SlLocals

// One fulfilment option: radio button, title, description and price.
@Composable
internal fun RowDeliveryItem(
    deliveryTitle: String,
    deliveryDescription: String,
    deliveryPrice: String?,
    isEnabled: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) = Row(
    Modifier.fillMaxWidth().selectable(isSelected, isEnabled, onClick = onClick),
    verticalAlignment = Alignment.CenterVertically
) {
    // The null onClick leaves clicks to the row's selectable modifier, so the row is a single
    // touch target. Enabled follows isEnabled.
    RadioButton(isSelected, null, enabled = isEnabled)
    Column(Modifier.weight(1f)) {
        Text(deliveryTitle, style = SlLocals.LocalTypography.current.p)
        Text(deliveryDescription, style = SlLocals.LocalTypography.current.pSmall)
    }
    // With no price, nothing is drawn after the text.
    deliveryPrice?.let { Text(it, style = SlLocals.LocalTypography.current.pSmall) }
}
