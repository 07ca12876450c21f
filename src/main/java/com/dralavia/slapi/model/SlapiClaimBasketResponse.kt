/*
 * Moshi-serialized model that pairs a SlapiBasket with action and country strings and a list of
 * transferable items.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiClaimBasketResponse(
    val basket: SlapiBasket,
    val action: String,
    val countryCode: String,
    val checkoutItems: List<SlapiTransferableItem>
)
