/*
 * Request body for removing a wishlist entry; only storeId may be null or omitted.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiRemoveWishlistItem(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val wishListItemId: String,
    val countryCode: String,
    val storeId: String?,
)
