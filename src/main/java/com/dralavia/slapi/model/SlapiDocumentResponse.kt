package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/** Generic envelope: `{"value": [ { "document": {...} }, ... ]}`. */
@JsonClass(generateAdapter = true)
data class SlapiDocumentResponse<T>(
    val value: List<SlapiDocument<T>>,
)
