package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/**
 * All three properties are nullable with no default, so an absent key and an explicit null both
 * give null.
 */
@JsonClass(generateAdapter = true)
data class SlapiStoreTags(
    /**
     * A list of times and days when the store's cut-off times apply.
     */
    val cutOffTimes: List<SlapiCutOffTimes>?,
    /**
     * A list of the store's cut-off time exceptions.
     */
    val cutOffTimeExceptions: List<SlapiCutOffTimeExceptions>?,
    /**
     * A Boolean value that indicates if scanning is disabled.
     */
    val scanningDisabled: Boolean?,
)
