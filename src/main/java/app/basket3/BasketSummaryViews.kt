/*
 * Composables for the basket summary: discount, tax, subtotal, item-count and total rows, plus the
 * transfer and pay-now buttons. The text rows take their typography from SlLocals and their labels
 * from string resources. The subtotal and item count both leave paused items out of the count.
 * None of them hold state, so callers decide their order and layout.
 */
package app.basket3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket.ui2.BasketScreenCallbacks
import app.basket2.Price
import app.compose.ComposeUtils
import app.theme.SlLocals
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.repository.data.Basket
import ui.button.ButtonSize
import ui.button.PrimaryButton
import ui.button.SlSizedButton

@Composable
internal fun renderDiscountRow(totalDiscount: Price) {
    // SpaceBetween puts the label at the left edge and the amount at the right edge.
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
        Text(
            text = stringResource(R.string.sl_basket_totalDiscount_label),
            color = SlLocals.colors.textDiscount,
            style = SlLocals.typography.pExtraSmall
        )

        // A minus sign is put before the formatted amount, so a positive discount shows as
        // negative. For example, "5.00" becomes "-5.00".
        Text(
            text = "-${totalDiscount.formatAmount()}",
            color = SlLocals.colors.textDiscount,
            style = SlLocals.typography.pExtraSmall
        )
    }
}

@Composable
fun renderTaxRow() {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(text = stringResource(id = R.string.sl_basket_estimatedTax_label), style = SlLocals.typography.pExtraSmall)
        // The value is always the TBD label, because no tax amount is worked out here.
        Text(text = stringResource(id = R.string.sl_general_tbd_label), style = SlLocals.typography.pExtraSmall)
    }
}

@Composable
fun renderSubtotal(basket: Basket, totalDiscount: Price? = null) {
    val resources = LocalContext.current.resources
    // Paused items are not counted. For example, 5 items with 2 paused gives 3.
    val itemCount = basket.items.size - basket.pausedItems().size
    // The quantity label is added straight after the subtotal label, with no separator added here.
    val quantityLabel = ComposeUtils.pluralItems(resources, itemCount, true)

    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(text = stringResource(id = R.string.sl_basket_subtotal_label) + quantityLabel, style = SlLocals.typography.pExtraSmall)
        // The amount is shown without a minus sign, and only when it is non-null. Otherwise the
        // row shows just the label.
        totalDiscount?.let { Text(text = totalDiscount.formatAmount(), style = SlLocals.typography.pExtraSmall) }
    }
}

@Composable
internal fun renderActions(actions: BasketScreenCallbacks) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons use weight(1f), so they share the row width equally after the 16dp gap.
        SlSizedButton(
            onClick = actions.onTransferButtonClicked,
            text = stringResource(id = R.string.sl_basket_transfer_action),
            size = ButtonSize.Small,
            modifier = Modifier.weight(1f)
        )
        PrimaryButton(
            onClick = actions.onTransferAndPayButtonClicked,
            text = stringResource(id = R.string.sl_basket_payNow_action),
            modifier = Modifier.weight(1f),
            size = ButtonSize.Small,
        )
    }
}

@Composable
fun renderItemCount(basket: Basket) {
    val resources = LocalContext.current.resources
    // This uses the same paused-excluded count as renderSubtotal, but with preserveMultiple set to
    // false.
    val itemsQuantity = basket.items.size - basket.pausedItems().size
    Text(
        text = ComposeUtils.pluralItems(resources, itemsQuantity, preserveMultiple = false),
        style = SlLocals.typography.pExtraSmall
    )
}

@Composable
fun renderTotal(basket: Basket) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(
            text = stringResource(id = R.string.sl_basket_total_label),
            style = SlLocals.typography.pSmall
        )
        // The discounted price wins when it is non-null. Otherwise the original price is shown.
        val price = basket.discountPrice?.formatAmount() ?: basket.originalPrice.formatAmount()
        Text(text = price, style = SlLocals.typography.pSmall)
    }
}
