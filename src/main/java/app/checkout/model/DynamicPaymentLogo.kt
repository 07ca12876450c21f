/*
 * Holds one payment logo as the URL of its image.
 */
package app.checkout.model

data class DynamicPaymentLogo(
        val url: String
)
