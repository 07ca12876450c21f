/*
 * Empty default for the stepper's remove callback; invoking it does nothing.
 */
package app.cart.quantity

internal val RemoveCallbackNoOp: () -> Unit = {}
