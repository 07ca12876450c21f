/*
 * One page of explore items, with their type and optional paging hints; Moshi generates its
 * adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SlapiExploreSectionItemPaging(
    public val items: List<SlapiExploreSectionItem>,
    public val itemType: String,
    public val hasMore: Boolean?,
    public val nextPageOffset: Int?,
)
