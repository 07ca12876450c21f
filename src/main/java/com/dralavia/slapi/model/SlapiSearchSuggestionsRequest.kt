/*
 * Search-suggestion request; all five fields, including term and storeId, are required strings.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiSearchSuggestionsRequest(
    val clientId: String,
    val brand: String,
    val countryCode: String,
    val storeId: String,
    val term: String,
)
