/*
 * Renders an order's payment summary with Jetpack Compose. paymentDetails draws dividers, an
 * optional breakdown from totalsSection and a total row, and it takes the tax state from the total
 * itself. Only a Detailed total has a tax state and a breakdown, and any other total is treated as
 * Calculated. TaxAmount formats the total according to that state. EstimatedTaxLabel adds a note
 * below the total whenever the state is not Calculated.
 */
package app.orderview

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket2.Price
import app.checkout.model.CalculationState
import app.previews.ThinColoredSurface
import app.theme.SlLocals.LocalSlColors
import app.theme.SlLocals.LocalTypography
import com.hm.monki.monkispace.R
import java.util.Currency

@Composable
fun paymentDetails(paymentDetails: OrderViewTotal, modifier: Modifier = Modifier) {
    // Non-Detailed totals carry no tax status, so they default to Calculated, which shows the full
    // amount with its symbol and hides the estimate note.
    val taxStatus = if (paymentDetails is OrderViewTotal.Detailed) {
        paymentDetails.taxStatus
    } else {
        CalculationState.Calculated
    }

    Column(modifier = modifier) {
        ThinColoredSurface()
        Spacer(Modifier.height(8.dp))

        // The breakdown and the divider after it appear only together, so a plain total shows just
        // one divider above the total row.
        if (paymentDetails is OrderViewTotal.Detailed) {
            totalsSection(paymentDetails)

            Spacer(Modifier.height(12.dp))
            ThinColoredSurface()
            Spacer(Modifier.height(12.dp))
        }

        Row {
            Text(
                text = stringResource(id = R.string.sl_general_total_label),
                modifier = Modifier.weight(1f),
                style = LocalTypography.current.pSmall
            )
            // When totalAmount is null, TaxAmount emits nothing and the row holds only the label.
            TaxAmount(taxStatus = taxStatus, amount = paymentDetails.totalAmount)
        }

        Spacer(Modifier.height(16.dp))

        // Both Estimated and Unavailable show the note, so a total without a known tax is always
        // marked as provisional.
        if (taxStatus != CalculationState.Calculated) {
            EstimatedTaxLabel()
        }
    }
}

@Composable
private fun totalsSection(paymentDetails: OrderViewTotal.Detailed) {
    // Net total
    paymentDetails.totalNetAmount?.let { netAmount ->
        Row {
            Text(
                text = "Net total",
                modifier = Modifier.weight(1f),
                style = LocalTypography.current.pExtraSmall
            )
            Text(
                text = netAmount.formatAmount(includeCurrencySymbol = true),
                style = LocalTypography.current.pExtraSmall
            )
        }
    }

    // This gap is always emitted, even when there is no net total row above it.
    Spacer(Modifier.height(14.dp))

    // Tax
    if (!paymentDetails.vatIncludedInPrice) {
        Row {
            // Unavailable shares the estimated-tax label, so only Calculated is called sales tax.
            val taxLabel = when (paymentDetails.taxStatus) {
                CalculationState.Estimated -> R.string.sl_orderDetails_estimatedTax_label
                CalculationState.Calculated -> R.string.sl_orderDetails_salesTax_label
                CalculationState.Unavailable -> R.string.sl_orderDetails_estimatedTax_label
            }
            Text(
                text = stringResource(taxLabel),
                modifier = Modifier.weight(1f),
                style = LocalTypography.current.pExtraSmall
            )
            // Unavailable replaces the number with the localized TBD text. Otherwise a null
            // totalTaxAmount leaves the row with its label but no amount.
            val taxAmount = if (paymentDetails.taxStatus == CalculationState.Unavailable) {
                stringResource(id = R.string.sl_general_tbd_label)
            } else {
                paymentDetails.totalTaxAmount?.formatAmount(includeCurrencySymbol = false)
            }
            taxAmount?.let { Text(text = it, style = LocalTypography.current.pExtraSmall) }
        }
    }

    // Carryout bag charge
    paymentDetails.carryoutBagCharge?.let { charge ->
        Spacer(Modifier.height(2.dp))
        Row {
            Text(
                text = stringResource(R.string.sl_checkoutOrderDetails_carryoutBagCharge_label),
                modifier = Modifier.weight(1f),
                style = LocalTypography.current.pExtraSmall
            )
            // Breakdown amounts after the net total omit the currency symbol, while the net total
            // and the grand total include it.
            Text(
                text = charge.formatAmount(includeCurrencySymbol = false),
                style = LocalTypography.current.pExtraSmall
            )
        }
    }
}

@Composable
private fun EstimatedTaxLabel() {
    Text(
        text = stringResource(id = R.string.sl_orderDetails_estimatedTax_text),
        color = LocalSlColors.current.textSecondary,
        style = LocalTypography.current.pExtraSmall
    )
}

@Composable
private fun TaxAmount(taxStatus: CalculationState, amount: Price?) {
    amount?.let {
        val taxPrice = when (taxStatus) {
            CalculationState.Estimated,
            CalculationState.Calculated -> it.formatAmount(includeCurrencySymbol = true)
            // Without an amount, the symbol is still shown, followed by a space and the TBD text,
            // so the currency stays visible.
            CalculationState.Unavailable -> {
                val currencySymbol = Currency.getInstance(it.currency).symbol
                val tbd = stringResource(id = R.string.sl_general_tbd_label)
                "$currencySymbol $tbd"
            }
        }
        Text(text = taxPrice, style = LocalTypography.current.pSmall)
    }
}
