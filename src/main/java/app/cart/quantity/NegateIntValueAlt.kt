package app.cart.quantity

/**
 * Negates an Int; -4 gives 4, and Int.MIN_VALUE stays unchanged.
 */
val NegateIntValueAlt: (Int) -> Int = { -it }
