/*
 * One basket row: the SlapiItem, its row position and paused flag, plus optional bundle, GTIN,
 * tag, serial and price-adjustment data.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBasketItem(
    val item: SlapiItem,
    val itemRowPosition: Int,
    val isPaused: Boolean,
    val bundleId: String?,
    val gtin: String?,
    val tagType: String?,
    val tagInformation: String?,
    val serial: String?,
    val priceAdjustment: SlapiBasketItemPriceAdjustment?,
)
