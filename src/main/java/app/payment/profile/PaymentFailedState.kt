/*
 * UI state of the payment failed screen, holding the selected store or null.
 */
package app.payment.profile

import app.repository.Store

data class PaymentFailedState(
    val store: Store? = null
)
