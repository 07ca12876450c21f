/*
 * Groups an optional session id with an optional chosen delivery and delivery address.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDelivery(
    val sessionId: String?,
    val selectedDelivery: SlapiDeliveryInfo?,
    val deliveryAddress: SlapiDeliveryAddress?,
)
