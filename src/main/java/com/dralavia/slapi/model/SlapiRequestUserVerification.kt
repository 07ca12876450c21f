/*
 * Request body for user verification; email is required, while name and termsAccepted are
 * optional.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiRequestUserVerification(
    val brand: String,
    val clientId: String,
    val userToken: String,
    val email: String,
    val name: String?,
    val termsAccepted: Boolean?,
)
