/*
 * Renders one extra charge on an order, such as a shipping or carry-out bag fee, as a label and
 * its amount in one row. The label is picked from the charge type and gets a coloured refund
 * suffix when the charge is refunded. Fixed spacing follows the row.
 */
package app.orderview

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.checkout.model.ChargeType
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R

@Composable
fun miscLineItem(miscLineItem: OrderViewMiscLineItem) {
    // OtherSalesFullTax and Unknown get an empty label, so only the amount and any refund suffix
    // appear for them.
    val label = when (miscLineItem.itemType) {
        ChargeType.ShippingFee -> stringResource(R.string.sl_general_shippingFee_label)
        ChargeType.OtherSalesFullTax -> ""
        ChargeType.ShoppingBag -> stringResource(R.string.sl_checkoutOrderDetails_carryoutBagCharge_label)
        ChargeType.Unknown -> ""
    }
    val slColors = LocalSlColors.current
    val typography = LocalTypography.current

    // Appends the "delivery fee returned" suffix in the error text colour
    // only when the misc line item is flagged as refunded.
    val annotatedLabel: AnnotatedString = buildAnnotatedString {
        append(label)
        if (miscLineItem.isRefunded) {
            withStyle(SpanStyle(color = slColors.errorText)) {
                append(" - " + stringResource(R.string.sl_orderDetails_deliveryFeeReturned_label))
            }
        }
    }

    // Weight 1f lets the label fill whatever width the price leaves, which pushes the amount to
    // the row's end. The amount is formatted without a currency symbol.
    Row {
        Text(
            text = annotatedLabel,
            style = typography.pExtraSmall,
            modifier = Modifier.weight(1f)
        )
        Text(
            text = miscLineItem.whitePrice.formatAmount(includeCurrencySymbol = false),
            style = typography.pExtraSmall,
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
}
