/*
 * Holds an order's payment summary for Moshi, which builds its adapter from the annotation. The
 * three totals and taxStatus are non-null and must be present when parsed.
 */
package com.dralavia.slapi.model

import java.math.BigDecimal
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SlapiOrderPaymentDetails(
    val currency: String?,
    val totalAmount: BigDecimal,
    val totalNetAmount: BigDecimal,
    val totalTaxAmount: BigDecimal,
    val taxPercentage: BigDecimal?,
    val paymentReferenceNumber: String?,
    val authCode: String?,
    val paymentMethod: String?,
    val paymentAccountNumber: String?,
    val authorisationMid: String?,
    val taxStatus: String,
    val carryoutBagCharge: BigDecimal?,
)
