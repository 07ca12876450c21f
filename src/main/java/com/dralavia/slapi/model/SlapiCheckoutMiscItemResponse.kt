/*
 * Moshi JSON model of a priced entry: a BigDecimal price plus four required strings.
 */
package com.dralavia.slapi.model

import java.math.BigDecimal

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCheckoutMiscItemResponse(
    val price: BigDecimal,
    val currency: String,
    val barCode: String,
    val type: String,
    val description: String
)
