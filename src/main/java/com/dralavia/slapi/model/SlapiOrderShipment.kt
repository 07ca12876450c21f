/*
 * Holds optional shipment details; every field may be null or absent in JSON.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOrderShipment(
    val carrierName: String?,
    val trackingLink: String?,
    val pickUpQrCode: String?,
    val lastReturnDate: String?,
)
