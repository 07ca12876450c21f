/*
 * Lays out the footer of the checkout address form in a padded column. A checkbox row comes first,
 * only when showSaveAddress is true, followed by the small continue button. All state comes from
 * the caller: the checkbox shows saveAddress and reports taps through onSaveAddressChange, and
 * buttonState sets the button's look.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.monki.monkispace.R
import ui.button.ButtonSize
import ui.button.LoadingState
import ui.button.PrimaryButton

// Save-address box (for verified users) and the button that confirms the address.
@Composable
internal fun CheckoutAddressActions(
    buttonState: LoadingState,
    showSaveAddress: Boolean,
    saveAddress: Boolean,
    onSaveAddressChange: (Boolean) -> Unit,
    onConfirm: () -> Unit,
) = Column(Modifier.padding(horizontal = 20.dp)) {
    if (showSaveAddress) Row(verticalAlignment = Alignment.CenterVertically) {
        // The box shows saveAddress as given, so it only changes when the caller passes back the
        // new value.
        Checkbox(saveAddress, onSaveAddressChange)
        Text(stringResource(R.string.sl_checkoutAddressForm_saveAddress_label))
    }
    // buttonState controls the loading and enabled look, and onConfirm runs on click.
    PrimaryButton(onConfirm, stringResource(R.string.sl_checkout_continue_action), state = buttonState, size = ButtonSize.Small)
}
