/*
 * Payment initiation request with capitalised property names. PaymentMethod is an untyped map, so
 * its entries are not checked by type.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiInitiatePaymentRequest(
    val ClientId: String,
    val Brand: String,
    val UserToken: String,
    val StoreId: String,
    val PaymentMethod: Map<*, *>,
    val ReturnUrl: String,
    val StorePaymentMethod: Boolean,
    val FraudScreeningId: String,
)
