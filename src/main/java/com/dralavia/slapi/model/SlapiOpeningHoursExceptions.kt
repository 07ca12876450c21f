/*
 * A date with a closedAllDay flag and nullable opens and closes times.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOpeningHoursExceptions(
    val date: String,
    val opens: String?,
    val closedAllDay: Boolean,
    val closes: String?,
)
