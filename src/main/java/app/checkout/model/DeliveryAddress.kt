/*
 * Holds a postal address in which every field, codes included, may be null.
 */
package app.checkout.model

internal data class DeliveryAddress(
    val name: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val postCode: String?,
    val city: String?,
    val countryCode: String?,
    val stateCode: String?,
    val country: String?,
)
