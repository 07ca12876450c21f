/*
 * Holds one image's type and three URLs, and every field may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiLineItemImage(
    val imageType: String?,
    val imageUrl: String?,
    val imageUrlMedium: String?,
    val imageUrlSmall: String?,
)
