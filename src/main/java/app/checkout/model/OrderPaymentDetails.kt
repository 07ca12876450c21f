/*
 * Order payment totals and tax state; net amount and bag charge are optional.
 */
package app.checkout.model

import app.basket2.Price

data class OrderPaymentDetails(
    val currency: String,
    val totalAmount: Price,
    val totalNetAmount: Price?,
    val totalTaxAmount: Price,
    val taxStatus: CalculationState,
    val carryoutBagCharge: Price?
)
