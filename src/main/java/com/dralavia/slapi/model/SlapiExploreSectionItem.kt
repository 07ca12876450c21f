/*
 * A section item wrapping a required SlapiItem, with optional Instagram user, image and date
 * strings.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiExploreSectionItem(
    val instagramUserName: String?,
    val instagramImageUrl: String?,
    val datePublished: String?,
    val itemModel: SlapiItem
)
