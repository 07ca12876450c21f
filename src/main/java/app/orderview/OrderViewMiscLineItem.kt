/*
 * Holds one order charge of a given ChargeType, with its non-null price and refund flag.
 */
package app.orderview

import app.basket2.Price
import app.checkout.model.ChargeType

data class OrderViewMiscLineItem(
    val isRefunded: Boolean,
    val whitePrice: Price,
    val itemType: ChargeType,
)
