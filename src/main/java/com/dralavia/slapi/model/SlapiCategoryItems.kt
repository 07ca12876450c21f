package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/**
 * @param nextPageOffset Offset of items from which the next page starts
 */
@JsonClass(generateAdapter = true)
data class SlapiCategoryItems(
    val items: List<SlapiItem>,
    val colorGroups: List<SlapiFacetValueHolder>?,
    val sizeNames: List<SlapiFacetValueHolder>?,
    val categoryNames: List<SlapiFacetValueHolder>?,
    val totalCount: Int?,
    val nextPageOffset: Int,
    val hasMore: Boolean,
    val filters: List<SlapiCategoryFilter>?
)
