/*
 * Captures one payment-initiation request's inputs and forwards them unchanged to the repository's
 * API on each invoke.
 */
package app.repository

class InitiatePaymentAction(
    private val repository: PaymentRepository,
    private val params: Map<*, *>,
    private val userId: String,
    private val isAnonymous: Boolean,
    private val returnUrl: String
) {

    suspend operator fun invoke() = repository.api
        .initiatePayment(params, userId, isAnonymous, returnUrl)
}
