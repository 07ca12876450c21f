/*
 * Supplies a fixed, ordered list of four payment logos, each built from a hard-coded remote image
 * URL and shared app-wide through a singleton object.
 */
package app.checkout.model

object DynamicPaymentLogos {
    val logos = listOf(
            DynamicPaymentLogo(url = "https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/small/mc@3x.png"),
            DynamicPaymentLogo(url = "https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/small/visa@3x.png"),
            DynamicPaymentLogo(url = "https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/small/swish@3x.png"),
            DynamicPaymentLogo(url = "https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/small/paywithgoogle@3x.png")
    )
}
