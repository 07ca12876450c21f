/*
 * Carries an inventory lookup request, in which only reservationId may be null.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiInventoryRequest(
    val brand: String,
    val storeId: String,
    val inventoryIds: List<String>,
    val reservationId: String?,
    val shoppingMode: String
)
