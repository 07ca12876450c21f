/*
 * Request body for fetching payment methods: seven fields are required, while contact, address and
 * delivery fields may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

/**
 * Asks Moshi to supply a dedicated adapter class for this type.
 */
@JsonClass(generateAdapter = true)
data class SlapiGetPaymentMethodsRequest(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val basketId: String,
    val storeId: String,
    val items: List<SlapiPaymentItem>,
    val email: String,
    val phone: String?,
    val name: String?,
    val address: SlapiDeliveryAddress?,
    val deliveryType: String?,
    val deliverySessionId: String?,
)
