/*
 * Holds one day's name plus order cut-off and pick-up times, all kept as plain strings.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOCutOffTimes(
    val day: String,
    val name: String,
    val cutOffOrders: String,
    val pickUpTime: String,
)
