/*
 * Declares the fields of SlapiDeliveryOptionsRequest: five non-null strings, then six nullable
 * values whose JSON keys may be null or absent.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDeliveryOptionsRequest(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val basketId: String,
    val storeId: String,
    val email: String?,
    val phone: String?,
    val address: SlapiDeliveryAddress?,
    val deliverySessionId: String?,
    val saveDeliveryAddress: Boolean?,
    val prefillWidgetAddress: Boolean?,
)
