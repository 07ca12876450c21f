/*
 * Holds a payment preview decoded from JSON, with every money amount as BigDecimal so totals keep
 * exact decimal values.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Non-null fields missing from the JSON make the generated adapter fail instead of defaulting.
 */
@JsonClass(generateAdapter = true)
data class SlapiPaymentPreviewResponse(
    val email: String?,
    val name: String?,
    val phone: String?,
    val totalCharge: BigDecimal,
    val totalTaxes: BigDecimal,
    val subTotal: BigDecimal,
    val carryoutBagCharge: BigDecimal,
    val vatIncludedInPrice: Boolean,
    val delivery: SlapiDelivery?,
    val itemsSalesTax: BigDecimal,
    val shippingFee: BigDecimal?,
    val shippingFeeTax: BigDecimal?,
)
