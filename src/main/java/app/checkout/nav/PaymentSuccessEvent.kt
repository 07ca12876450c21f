/*
 * Base type for the view actions of the payment success screen.
 */
package app.checkout.nav

import app.dralavia.ViewAction

sealed class PaymentSuccessEvent : ViewAction
