/*
 * Store address for an order; toOrder fills absent non-null fields with empty strings.
 */
package app.checkout.model

data class OrderAddress(
    val addressLine1: String,
    val addressLine2: String?,
    val postCode: String,
    val city: String,
    val countryCode: String,
    val stateCode: String?,
    val country: String,
)
