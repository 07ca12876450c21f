/*
 * Holds a transaction id, an amount as a whole number of minor units, and an untyped map of
 * payment methods.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPaymentMethods(
    val amountInMinorUnits: Long,
    val transactionId: String,
    val paymentMethods: Map<*, *>,
) {
    // hashCode and toString follow the field order, not the constructor order.
    override fun hashCode(): Int {
        // Uses the same three properties as the data-class equals, so equal instances still hash
        // alike.
        var result = paymentMethods.hashCode()
        result = result * 31 + transactionId.hashCode()
        result = result * 31 + amountInMinorUnits.hashCode()
        return result
    }

    override fun toString(): String =
        "SlapiPaymentMethods(paymentMethods=$paymentMethods, transactionId=$transactionId, amountInMinorUnits=$amountInMinorUnits)"
}
