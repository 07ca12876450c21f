/*
 * Four-way delivery status; only the verified case carries a store address.
 */
package app.checkout.state

internal sealed interface DeliveryState2 {
    object Unverified : DeliveryState2
    object Pending : DeliveryState2
    object Unavailable : DeliveryState2
    data class Verified(val storeAddress: String) : DeliveryState2
}
