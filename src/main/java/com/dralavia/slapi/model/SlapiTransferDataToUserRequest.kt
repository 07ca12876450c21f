/*
 * Seven string fields for Moshi JSON; senderUserToken and basketId may be null,
 * destinationUserToken may not.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiTransferDataToUserRequest(
    val clientId: String,
    val brand: String,
    val storeId: String,
    val countryCode: String,
    val senderUserToken: String?,
    val destinationUserToken: String,
    val basketId: String?,
)
