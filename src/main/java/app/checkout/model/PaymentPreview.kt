/*
 * Holds a checkout payment summary: buyer email and name, BigDecimal totals and tax parts, with
 * nullable bag and shipping charges.
 */
package app.checkout.model

import java.math.BigDecimal

data class PaymentPreview(
        val email: String?,
        val name: String?,
        val totalCharge: BigDecimal,
        val totalTaxes: BigDecimal,
        val subTotal: BigDecimal,
        val carryoutBagCharge: BigDecimal?,
        val itemsSalesTax: BigDecimal,
        val vatIncludedInPrice: Boolean,
        val shippingFee: BigDecimal?,
        val shippingFeeTax: BigDecimal?
)
