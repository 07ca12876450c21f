package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/**
 * `widget` may be null; `delivery` is always present.
 */
@JsonClass(generateAdapter = true)
data class SlapiDeliveryOptionsResponse(
    val widget: String?,
    val delivery: SlapiDelivery,
)
