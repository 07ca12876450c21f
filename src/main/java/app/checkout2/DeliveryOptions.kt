/*
 * Renders a titled column with two selectable rows built with RowDeliveryItem: pickup in store and
 * ship from store. Each row's description comes from the matching cut-off time string in
 * CutOffTime. That string is parsed in the store's time zone and formatted for display, then shown
 * in the open text. The closed text is used instead when any step yields nothing or the day is
 * marked closed all day. Clicks only report the chosen FulfillmentType through onOptionSelected,
 * so the caller owns the selection and passes it back as selectedOption.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket2.Price
import app.checkout.model.FulfillmentType
import app.common.parseTime
import app.util.formatTime
import app.repository.CutOffTime
import app.theme.SlLocals
import com.hm.monki.monkispace.R

/**
 * Lets the customer choose between picking the items up in store and having them delivered.
 */
@Composable
internal fun DeliveryOptions(
    selectedOption: FulfillmentType,
    isPickUpEnabled: Boolean = true,
    isShipFromStoreEnabled: Boolean = true,
    price: Price?,
    storeName: String,
    cutOffTime: CutOffTime?,
    onOptionSelected: (FulfillmentType) -> Unit = {},
) {
    // formatTime needs an Android Context, so it is read once here and shared by both rows'
    // description chains.
    val context = LocalContext.current
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp)
    ) {
        Text(
            stringResource(R.string.sl_checkoutDelivery_title_label),
            style = SlLocals.LocalTypography.current.p
        )
            Spacer(Modifier.size(8.dp))
            // Pickup is always labelled with the free-price string. It counts as selected only
            // when it is both the chosen option and enabled, so a disabled row never shows as
            // selected.
            RowDeliveryItem(
                deliveryTitle = stringResource(R.string.sl_checkoutDelivery_pickUpTitle_label),
                deliveryDescription =
                cutOffTime
                    ?.pickUpInStore
                    ?.let { timeString ->
                        val timeZone = cutOffTime.timeZone
                        // A string that fails to parse falls through to the closed text via the
                        // elvis at the end. For example, a parsed time with
                        // pickUpInStoreClosedAllDay set to true still yields the closed text, and
                        // so does an empty formatted string.
                        timeString.parseTime(timeZone)?.let {
                            formatTime(
                                it,
                                context,
                                timeZone
                            )
                        }
                    }
                    ?.takeIf { cutOffTime != null && !it.isNullOrEmpty() && !cutOffTime.pickUpInStoreClosedAllDay }
                    ?.let { time ->
                        stringResource(
                            R.string.sl_checkoutDelivery_pickUpBody_label,
                            storeName,
                            time
                        )
                    }
                    ?: stringResource(R.string.sl_checkoutDelivery_pickUpBody_closed_label, storeName),
                deliveryPrice = stringResource(R.string.sl_checkoutDelivery_priceFree_label),
                isEnabled = isPickUpEnabled,
                isSelected = selectedOption == FulfillmentType.PickupInStore && isPickUpEnabled,
                onClick = { onOptionSelected(FulfillmentType.PickupInStore) }
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The delivery row's price comes from price.formatAmount(true) and is null when no
            // price is given. Unlike pickup, its open text carries only the time, not the store
            // name.
            RowDeliveryItem(
                deliveryTitle = stringResource(R.string.sl_checkoutDelivery_deliveryTitle_label),
                deliveryDescription =
                cutOffTime
                    ?.shipFromStore
                    ?.let { timeString ->
                        val timeZone = cutOffTime.timeZone
                        timeString.parseTime(timeZone)?.let {
                            formatTime(
                                it,
                                context,
                                timeZone
                            )
                        }
                    }
                    ?.takeIf { cutOffTime != null && !it.isNullOrEmpty() && !cutOffTime.shipFromStoreClosedAllDay }
                    ?.let { time ->
                        stringResource(R.string.sl_checkoutDelivery_deliveryBody_label, time)
                    }
                    ?: stringResource(R.string.sl_checkoutDelivery_deliveryBody_closed_text),
                isEnabled = isShipFromStoreEnabled,
                deliveryPrice = price?.formatAmount(true),
                isSelected = selectedOption == FulfillmentType.ShipFromStore && isShipFromStoreEnabled,
                onClick = { onOptionSelected(FulfillmentType.ShipFromStore) }
            )
            Spacer(Modifier.size(8.dp))
    }
}
