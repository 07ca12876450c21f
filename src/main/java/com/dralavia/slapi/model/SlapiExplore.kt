/*
 * Explore payload with a required id and a required list of sections.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiExplore(
    val id: String,
    val sections: List<SlapiExploreSection>
)
