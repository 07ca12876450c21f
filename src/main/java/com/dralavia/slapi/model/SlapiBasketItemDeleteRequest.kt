/*
 * Carries the five values sent to remove one basket row, serialized by Moshi under JSON keys
 * identical to the PascalCase property names.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBasketItemDeleteRequest(
    @Json(name = "ClientId") val ClientId: String,
    @Json(name = "Brand") val Brand: String,
    @Json(name = "UserId") val UserId: String,
    @Json(name = "StoreId") val StoreId: String,
    @Json(name = "ItemRowPosition") val ItemRowPosition: Int
)
