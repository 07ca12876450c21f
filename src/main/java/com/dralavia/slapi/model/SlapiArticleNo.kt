/*
 * Wraps a single required articleNo string for JSON mapping.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiArticleNo(val articleNo: String)
