/*
 * Bag price summary: item count, price, enabled flag and total-price loading state.
 */
package app.shoppingbag

import app.basket2.Price

data class PriceState(
    val count: Int = 0,
    val price: Price? = null,
    val enabled: Boolean = true,
    val totalPriceLoading: Boolean = false,
    val totalPriceState: Price? = null,
)
