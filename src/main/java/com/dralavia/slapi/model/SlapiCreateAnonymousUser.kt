/*
 * Holds a client id and a brand, both required and non-null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCreateAnonymousUser (
        val clientId: String,
        val brand: String
)
