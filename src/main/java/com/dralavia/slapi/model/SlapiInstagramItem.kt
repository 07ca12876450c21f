/*
 * Moshi-decoded record tying an article number to one Instagram post's user, image and date.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiInstagramItem(
    val articleNo: String,
    val instagramUserName: String,
    val instagramImageUrl: String,
    val datePublished: String
)
