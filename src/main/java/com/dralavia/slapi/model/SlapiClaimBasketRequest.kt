/*
 * Moshi JSON model of four required strings; parsing fails if any of them is absent.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiClaimBasketRequest(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val basketTransferSessionId: String
)
