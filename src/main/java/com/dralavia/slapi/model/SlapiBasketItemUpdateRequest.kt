/*
 * Carries the values that set the paused flag of one basket row; the Kotlin names are camelCase,
 * while the JSON keys given by @Json are PascalCase.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBasketItemUpdateRequest(
    @Json(name = "ClientId") val clientId: String,
    @Json(name = "Brand") val brand: String,
    @Json(name = "UserId") val userId: String,
    @Json(name = "StoreId") val storeId: String,
    @Json(name = "IsPaused") val isPaused: Boolean,
    @Json(name = "ItemRowPosition") val itemRowPosition: Int
)
