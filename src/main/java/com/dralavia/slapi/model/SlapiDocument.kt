package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/**
 * Generic envelope: `{"document": {...}}`.
 */
@JsonClass(generateAdapter = true)
data class SlapiDocument<T>(
    val document: T,
)
