/*
 * Basket destination that holds a ClaimedBasket. As a data class, it takes its equality and hash
 * code from that basket.
 */
package app.basket.ui2

import com.dralavia.sdk.internal.repository.data.ClaimedBasket

/**
 * Destination for a claimed basket.
 */
internal data class ClaimedState(val claimedBasket: ClaimedBasket) : BasketDestination() {
	override fun toString(): String {
		return "Claimed(claimedBasket=$claimedBasket)"
	}
}
