/*
 * Holds a bag count and an optional per-bag price; totalPrice multiplies them and gives null when
 * no price is set.
 */
package app.checkout.model

import app.basket2.Price
import java.math.BigDecimal

data class ShoppingBags(
    val id: String? = null,
    val quantity: Int = 0,
    val pricePerBag: Price? = null
) {
    /**
     * Calculates the total price for all bags.
     */
    fun totalPrice(): Price? = this.pricePerBag?.let { price ->
        val total = price.amount.multiply(BigDecimal(this.quantity))
        // The total keeps the per-bag currency, so 3 bags at 2.50 give 7.50.
        Price(
            amount = total,
            currency = price.currency
        )
    }
}
