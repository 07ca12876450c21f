/*
 * Holds a session id, chosen delivery option and address, all nullable.
 */
package app.checkout.model

internal data class Delivery(
    val sessionId: String?,
    val selectedDelivery: DeliveryInfo?,
    val deliveryAddress: DeliveryAddress?,
)
