/*
 * A facet value with its count, plus a Moshi-generated adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SlapiFacetValueHolder(
    public val count: Int,
    public val `value`: String,
)
