/*
 * Holds a postal address for an order, and every field is nullable, so any of them may be missing
 * from JSON.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOrderAddress(
    val addressLine1: String?,
    val addressLine2: String?,
    val postalCode: String?,
    val city: String?,
    val countryCode: String?,
    val stateCode: String?,
    val country: String?,
)
