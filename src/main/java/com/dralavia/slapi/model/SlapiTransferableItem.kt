/*
 * Line item with a required string id and an int quantity.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiTransferableItem(
    val id: String,
    val quantity: Int,
)
