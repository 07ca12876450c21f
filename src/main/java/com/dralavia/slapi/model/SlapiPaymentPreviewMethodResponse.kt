/*
 * Response holding a required payment method list and optional logo strings.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SlapiPaymentPreviewMethodResponse(
  val paymentMethods: List<SlapiPaymentPreviewMethod>,
  val logos: List<String>?,
)
