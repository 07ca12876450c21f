/*
 * Says whether a brand's store delivers to a postal code, with municipality and state allowed to
 * be absent.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPostalCodeAvailability(
    val postalCode: String,
    val brand: String,
    val storeCode: String,
    val deliveryAvailable: Boolean,
    val municipality: String?,
    val state: String?,
)
