/*
 * One background image entry; its URL, size and delay may each be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiExploreSectionBackgroundImage(
    val imageUrl: String?,
    val height: Int?,
    val width: Int?,
    val delay: Int?
)
