/*
 * Wraps a payload of any type T with status and error strings; all three JSON keys are required.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBaseResponse<T>(

    @Json(name = "status")
    val status: String,

    @Json(name = "error")
    val error: String,

    @Json(name = "result")
    val result: T
)
