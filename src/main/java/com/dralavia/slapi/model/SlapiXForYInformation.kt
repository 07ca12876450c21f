package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/** x4y Information */
@JsonClass(generateAdapter = true)
data class SlapiXForYInformation(
    val text: String,
    val sticker: String,
    val bundleId: String
)
