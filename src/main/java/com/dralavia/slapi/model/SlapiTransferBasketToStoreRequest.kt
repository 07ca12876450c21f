/*
 * Five string fields sent as JSON through Moshi; userToken is the only nullable one.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiTransferBasketToStoreRequest(
    val clientId: String,
    val brand: String,
    val userToken: String?,
    val basketId: String,
    val storeId: String,
)
