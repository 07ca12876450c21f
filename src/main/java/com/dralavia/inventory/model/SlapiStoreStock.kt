/*
 * Holds the stock of one inventory item in one store; both ids are required, and every quantity
 * field may be null.
 */
package com.dralavia.inventory.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiStoreStock(
    val storeId: String,
    val inventoryId: String,
    val quantity: Int?,
    val onlineQuantity: Int?,
    val reservationIdReservedQuantity: Int?,
    val salesFloorQuantity: Int?,
    val backstockQuantity: Int?
)
