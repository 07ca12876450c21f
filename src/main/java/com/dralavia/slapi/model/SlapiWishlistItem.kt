package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/** Item contained in a wishlist. */
@JsonClass(generateAdapter = true)
data class SlapiWishlistItem(
    val dateAdded: String,
    val item: SlapiItem,
    val inProductCatalogue: Boolean
)
