/*
 * Request data for a payment method lookup; every field is required except checkoutType, and
 * amount is a BigDecimal.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class SlapiPaymentPreviewMethodsRequest(
  val clientId: String,
  val brand: String,
  val countryCode: String,
  val currency: String,
  val amount: BigDecimal,
  val checkoutType: String?,
)
