/*
 * Pairs a BigDecimal adjustment amount with a text type label.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiBasketItemPriceAdjustment(
    val adjustment: BigDecimal,
    val type: String
)
