package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/**
 * Object containing cut off time exceptions for respective date.
 */
@JsonClass(generateAdapter = true)
data class SlapiCutOffTimeExceptions (
        val shipFromStoreClosedAllDay: Boolean,
        val pickUpInStoreClosedAllDay: Boolean,
        val date: String,
        val shipFromStore: String?,
        val pickUpInStore: String?
)
