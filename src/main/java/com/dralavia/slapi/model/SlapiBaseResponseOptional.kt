/*
 * Parsed API reply holding required status and error strings, plus a result of type T that may be
 * null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBaseResponseOptional<T>(
    @param:Json(name = "status")
    val status: String,
    @param:Json(name = "error")
    val error: String,
    @param:Json(name = "result")
    val result: T?
)
