/*
 * Action the apply button sends; the view model commits the delivery option.
 */
package mivetro

object ApplyClickAction : CheckoutViewAction()
