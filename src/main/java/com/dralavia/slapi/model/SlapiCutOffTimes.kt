/*
 * Pairs a day and a name with optional ship-from-store and pick-up times.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCutOffTimes(
    val day: String,
    val name: String,
    val shipFromStore: String?,
    val pickUpInStore: String?,
)
