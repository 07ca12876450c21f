/*
 * Payload for updating a user, in which ClientId, Brand, userToken and id are required strings and
 * the other seven fields are nullable.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiUpdateUser(
    val ClientId: String,
    val Brand: String,
    val userToken: String,
    val id: String,
    val Email: String?,
    val Name: String?,
    val IsStudent: Boolean?,
    val TeldaVexSignature: String?,
    val termsAccepted: Boolean?,
    val address: SlapiUserAddress?,
    val phone: String?,
)
