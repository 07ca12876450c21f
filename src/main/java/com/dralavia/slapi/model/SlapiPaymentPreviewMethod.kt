/*
 * A payment option's name and type, with a brand list that may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPaymentPreviewMethod(
    val name: String,
    val type: String,
    val brands: List<String>?,
)
