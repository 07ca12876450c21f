/*
 * Models an order total either as a full breakdown with currency, net, tax, tax calculation state,
 * VAT flag and bag charge, or as only the total; both variants expose a nullable totalAmount.
 */
package app.orderview

import app.basket2.Price
import app.checkout.model.CalculationState

sealed interface OrderViewTotal {
    val totalAmount: Price?

    data class Detailed(
        val currency: String,
        override val totalAmount: Price?,
        val totalNetAmount: Price?,
        val totalTaxAmount: Price?,
        val taxStatus: CalculationState,
        val vatIncludedInPrice: Boolean,
        val carryoutBagCharge: Price?,
    ) : OrderViewTotal

    data class OnlyTotal(
        override val totalAmount: Price?,
    ) : OrderViewTotal
}
