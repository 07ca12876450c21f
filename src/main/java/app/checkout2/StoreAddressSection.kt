/*
 * Draws the checkout header: a top app bar whose title depends on the fulfillment method, followed
 * by a full-width line of text showing the store address.
 */
package app.checkout2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.model.FulfillmentMethod
import app.ui.topbar.SlTopAppBar
import app.theme.SlLocals
import com.hm.monki.monkispace.R

/**
 * Content of the view.
 */
@Composable
internal fun StoreAddressSection(
    storeAddress: String,
    fulfillmentMethod: FulfillmentMethod?,
    onClose: (() -> Unit)? = null
) {
    // Only FromStore selects the alternate title. InStore, any other value and null all fall back
    // to the standard checkout title.
    val title = when (fulfillmentMethod) {
        FulfillmentMethod.FromStore -> stringResource(R.string.sl_checkout_omsTitle_label)
        else -> stringResource(R.string.sl_checkout_title_label)
    }
    SlTopAppBar(title) {
        // The close button is emitted only when a callback is given, and that same callback
        // becomes the button's click handler.
        onClose?.let {
            IconButton(onClick = it) {
                Icon(
                    painterResource(R.drawable.sl_ic_close),
                    stringResource(R.string.sl_general_close_action),
                    tint = SlLocals.LocalSlColors.current.textPrimary,
                )
            }
        }
    }
    // Placed after the bar, with 20 dp insets on both sides.
    Text(
        modifier = Modifier.fillMaxWidth(1f).padding(start = 20.dp, end = 20.dp),
        text = storeAddress,
        style = SlLocals.LocalTypography.current.pExtraSmall
    )
}
