package app.checkout.model

/**
 * @param widget Optional widget
 * @param delivery Main delivery option
 */
internal data class DeliveryOptions(
        val widget: String?,
        val delivery: Delivery
)
