/*
 * Derives one flag from selection and stock, which picks both the label string and its colour,
 * then hands the text, the icon and a trailing button slot to IconTextLine.
 */
package app.product

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.checkout.model.PostalCode
import app.theme.SlLocals.LocalSlColors
import com.hm.monki.monkispace.R

/** The ship-from-store line of the store section: delivery state and post code; a tap opens the post-code sheet. */
internal object DeliveryOptionRow {
    @Composable
    fun DeliveryOption(
        isDeliveryOptionSelected: Boolean,
        isInStock: Boolean,
        postCode: PostalCode?,
        onClick: (() -> Unit)?,
        showTextPlaceholder: Boolean,
    ) {
        // Delivery counts as available only when both hold; selected but out of stock gives the
        // not-available label in the disabled colour.
        val canDeliver = isDeliveryOptionSelected && isInStock
        val text = stringResource(
            if (canDeliver) R.string.sl_alneToModal_deliveryAvailable_label else R.string.sl_alneToModal_deliveryNotAvailable_label,
        )
        IconTextLine(
            text = postCode?.let { "$text: ${it.postCode}" } ?: text,
            icon = painterResource(R.drawable.sl_ic_delivery_medium),
            tint = if (canDeliver) LocalSlColors.current.textPrimary else LocalSlColors.current.textDisabled,
            showTextPlaceholder = showTextPlaceholder,
        ) {
            // The post-code button needs a selected option and a handler, so a null onClick hides
            // it even when selected.
            if (isDeliveryOptionSelected && onClick != null) {
                TextButton(onClick = onClick) { Text(stringResource(R.string.sl_alneToModal_postcode_label)) }
            }
        }
    }
}
