/*
 * Request data for a payment preview: five identifiers and the item list are required, while
 * contact details, address and delivery fields may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SlapiPaymentPreviewRequest(
  val clientId: String,
  val brand: String,
  val userToken: String,
  val basketId: String,
  val storeId: String,
  val items: List<SlapiPaymentItem>,
  val email: String?,
  val phone: String?,
  val name: String?,
  val address: SlapiDeliveryAddress?,
  val deliverySessionId: String?,
  val deliveryType: String?,
)
