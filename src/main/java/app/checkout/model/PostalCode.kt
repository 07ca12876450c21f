/*
 * Describes a postal code lookup result, including whether delivery is available there.
 */
package app.checkout.model

data class PostalCode(
        val cityArea: String?,
        val state: String?,
        val postCode: String,
        val deliveryAvailable: Boolean
)
