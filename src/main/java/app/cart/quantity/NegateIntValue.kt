package app.cart.quantity

/**
 * Negates an Int; 5 gives -5, and Int.MIN_VALUE overflows to itself.
 */
val NegateIntValue: (Int) -> Int = { -it }
