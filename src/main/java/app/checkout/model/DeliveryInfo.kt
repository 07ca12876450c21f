/*
 * Describes a delivery option: required method and price, optional carrier.
 */
package app.checkout.model

import java.math.BigDecimal

internal data class DeliveryInfo(
    val shippingMethod: String,
    val carrier: String?,
    val price: BigDecimal
)
