/*
 * Request body read and written by SlapiTransferableBasketInfoRequestJsonAdapter; userToken is the
 * only property that may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiTransferableBasketInfoRequest(
    val clientId: String,
    val brand: String,
    val basketId: String,
    val userToken: String?,
    val action: String,
    val checkoutItems: List<SlapiTransferableItem>,
)
