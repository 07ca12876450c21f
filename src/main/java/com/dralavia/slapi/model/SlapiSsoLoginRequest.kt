/*
 * Carries brand, client id and user token; Moshi generates its JSON adapter.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiSsoLoginRequest(
    val brand: String,
    val clientId: String,
    val userToken: String,
)
