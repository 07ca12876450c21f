/*
 * A handler that discards every PaymentSuccessEvent; the preview passes it as postViewAction.
 */
package app.checkout.nav

internal val NoOpEventHandler: (PaymentSuccessEvent) -> Unit = {}
