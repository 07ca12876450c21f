/*
 * Carries client, brand and store identifiers, an optional user token and a row position.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDeleteBasketItem(
    val ClientId: String,
    val Brand: String,
    val StoreId: String,
    val UserToken: String?,
    val itemRowPosition: Int,
)
