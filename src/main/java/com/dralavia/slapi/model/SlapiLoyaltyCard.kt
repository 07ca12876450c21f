/*
 * Holds a loyalty card's stamp count, required stamp count, url and qrCode text.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiLoyaltyCard(
    val numberOfStamps: Int,
    val numberOfStampsRequired: Int,
    val url: String,
    val qrCode: String,
)
