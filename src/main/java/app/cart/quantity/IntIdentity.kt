/*
 * Identity function for Int values; 3 gives 3.
 */
package app.cart.quantity

val IntIdentity: (Int) -> Int = { it }
