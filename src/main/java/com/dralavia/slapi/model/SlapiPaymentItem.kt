/*
 * One line of a payment: an item id and its integer quantity.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPaymentItem(
    val id: String,
    val quantity: Int,
)
