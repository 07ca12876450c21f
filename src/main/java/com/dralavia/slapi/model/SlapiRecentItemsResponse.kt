/*
 * Wraps an optional list of SlapiArticleNo values under the key REVERecentItemsList.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiRecentItemsResponse(
    val REVERecentItemsList: List<SlapiArticleNo>?,
)
