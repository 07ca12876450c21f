/*
 * Pairs required opens and closes strings, mapped to JSON by Moshi.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOpeningHours(
    val opens: String,
    val closes: String,
)
