/*
 * Identifiers, a row position and a paused flag, serialized by Moshi; only UserToken may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiToggleBasketItem(
    val ClientId: String,
    val Brand: String,
    val StoreId: String,
    val UserToken: String?,
    val itemRowPosition: Int,
    val isPaused: Boolean,
)
