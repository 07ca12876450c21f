/*
 * Singleton basket destination for checkout. Equality is by type alone, the hash code is a fixed
 * constant, and toString gives "Checkout".
 */
package app.basket.ui2

/**
 * Checkout destination.
 */
internal object CheckoutDestination : BasketDestination() {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		return other is CheckoutDestination
	}

	override fun hashCode(): Int {
		return 1686702997
	}

	override fun toString(): String {
		return "Checkout"
	}
}
