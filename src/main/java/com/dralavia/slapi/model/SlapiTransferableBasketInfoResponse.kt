/*
 * Response body holding two required strings, qrCode and url.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiTransferableBasketInfoResponse(
    val qrCode: String,
    val url: String,
)
