/*
 * Empty default for the stepper's add callback; invoking it does nothing.
 */
package app.cart.quantity

internal val AddCallbackNoOp: () -> Unit = {}
