package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/**
 * Wishlist from slapi.
 */
@JsonClass(generateAdapter = true)
data class SlapiWishlist(
    val id: String,
    val userId: String,
    val brand: String,
    val items: List<SlapiWishlistItem>?
)
