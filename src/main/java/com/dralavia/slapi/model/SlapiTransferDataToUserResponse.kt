/*
 * Result pair of basket and wishlist, either of which may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiTransferDataToUserResponse(
    val basket: SlapiBasket?,
    val wishlist: SlapiWishlist?,
)
