/*
 * Holds the chosen shipping method, an optional carrier and a decimal price.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiDeliveryInfo(
    val shippingMethod: String,
    val carrier: String?,
    val price: BigDecimal,
)
