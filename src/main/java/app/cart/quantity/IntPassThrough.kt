package app.cart.quantity

/**
 * Returns its Int argument unchanged; for example, 7 gives 7.
 */
val IntPassThrough: (Int) -> Int = { it }
