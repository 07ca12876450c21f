/*
 * Postal address carried inside user payloads; only addressLine2 and stateCode may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiUserAddress(
    val name: String,
    val addressLine1: String,
    val addressLine2: String?,
    val postalCode: String,
    val city: String,
    val country: String,
    val countryCode: String,
    val stateCode: String?,
)
