/*
 * A section button; link is required, while title and type may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiExploreSectionButton(
    val title: String?,
    val link: String,
    val type: String?
)
