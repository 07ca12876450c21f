/*
 * Holds the suggestion strings; Moshi generates its JSON adapter from this.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiSearchSuggestionsResponse(
    val items: List<String>
)
