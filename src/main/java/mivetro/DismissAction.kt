/*
 * Sent from the section title click; the view model then navigates back.
 */
package mivetro

object DismissAction : CheckoutViewAction()
