/*
 * Basket-wide discount holding one required BigDecimal percentage.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiBasketDiscount(
    val discountPercentage: BigDecimal,
)
