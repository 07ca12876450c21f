/*
 * Request body for adding an item to a basket. Each of its six strings is required and is
 * serialized under a key that matches its capitalized property name.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBasketItemAddRequest(
    @Json(name = "ClientId")
    val ClientId: String,
    @Json(name = "Brand")
    val Brand: String,
    @Json(name = "UserId")
    val UserId: String,
    @Json(name = "StoreId")
    val StoreId: String,
    @Json(name = "VariantNo")
    val VariantNo: String,
    @Json(name = "Season")
    val Season: String
)
