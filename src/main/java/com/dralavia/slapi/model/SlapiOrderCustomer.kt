/*
 * Holds an order's customer identity and optional delivery address. Equality comes from the data
 * class, while hashCode and toString are overridden to put deliveryAddress last instead of first.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOrderCustomer(
    val deliveryAddress: SlapiOrderAddress?,
    val userId: String?,
    val name: String?,
    val email: String?,
) {
    // Hash and text follow the field order userId, name, email, deliveryAddress
    override fun hashCode(): Int {
        // For example, when all four fields are null the result is 0.
        var result = userId?.hashCode() ?: 0
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (email?.hashCode() ?: 0)
        result = result * 31 + (deliveryAddress?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SlapiOrderCustomer(userId=$userId, name=$name, email=$email, deliveryAddress=$deliveryAddress)"
}
