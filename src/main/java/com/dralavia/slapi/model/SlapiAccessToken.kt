/*
 * Holds an access-token JSON object as seven non-null String properties, each tied by @Json to its
 * snake_case key (for example expires_in to expiresIn); none may be missing or null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiAccessToken(

    @Json(name = "token_type")
    val tokenType: String,

    @Json(name = "expires_in")
    val expiresIn: String,

    @Json(name = "ext_expires_in")
    val extExpiresIn: String,

    @Json(name = "expires_on")
    val expiresOn: String,

    @Json(name = "not_before")
    val notBefore: String,

    @Json(name = "resource")
    val resource: String,

    @Json(name = "access_token")
    val accessToken: String
)
