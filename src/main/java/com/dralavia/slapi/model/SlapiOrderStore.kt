/*
 * Holds a store's identity and address; storeId and storeAddress are required, while storeName and
 * countryCode may be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOrderStore(
    val storeAddress: SlapiOrderAddress,
    val storeId: String,
    val storeName: String?,
    val countryCode: String?,
) {
    // hashCode and toString follow the field order, not the constructor order.
    override fun hashCode(): Int {
        // equals remains the data-class one over all four properties, so this hash stays
        // consistent with it; a null name or country adds 0.
        var result = storeId.hashCode()
        result = result * 31 + (storeName?.hashCode() ?: 0)
        result = result * 31 + storeAddress.hashCode()
        result = result * 31 + (countryCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SlapiOrderStore(storeId=$storeId, storeName=$storeName, storeAddress=$storeAddress, countryCode=$countryCode)"
}
