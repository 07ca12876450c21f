/*
 * Carries eight strings: clientId, brand, userToken, season and countryCode are required, while
 * variantNo, articleNo and storeId may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiAddWishlistItem(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val variantNo: String?,
    val articleNo: String?,
    val season: String,
    val countryCode: String,
    val storeId: String?
)
