/*
 * Holds a postal address in which every field is optional, and provides a way to copy it with a
 * different country code.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiDeliveryAddress(
    val name: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val postalCode: String?,
    val city: String?,
    val countryCode: String?,
    val stateCode: String?,
    val country: String?,
) {
    /**
     * The helper gives the same result as copy(countryCode = countryCode); passing null clears the
     * code and leaves the country name untouched.
     */
    companion object {
        /**
         * Returns a copy of [address] with its country code replaced.
         */
        fun copyWithCountryCode(
            address: SlapiDeliveryAddress,
            countryCode: String?,
        ): SlapiDeliveryAddress =
            SlapiDeliveryAddress(
                name = address.name,
                addressLine1 = address.addressLine1,
                addressLine2 = address.addressLine2,
                postalCode = address.postalCode,
                city = address.city,
                countryCode = countryCode,
                stateCode = address.stateCode,
                country = address.country,
            )
    }
}
