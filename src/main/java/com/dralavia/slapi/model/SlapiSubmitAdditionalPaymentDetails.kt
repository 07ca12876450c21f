/*
 * Holds four properties for Moshi, which generates the adapter from the annotation. The custom
 * toString spells out every property, UserToken and the map included.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiSubmitAdditionalPaymentDetails(
    val ClientId: String,
    val Brand: String,
    val UserToken: String?,
    val PaymentsDetailsRequest: Map<*, *>,
) {
    override fun toString() =
        "SlapiSubmitAdditionalPaymentDetails(" +
            "ClientId=$ClientId, " +
            "Brand=$Brand, " +
            "UserToken=$UserToken, " +
            "PaymentsDetailsRequest=$PaymentsDetailsRequest" +
            ")"
}
