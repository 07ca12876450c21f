/*
 * Each invoke queries the repository's API for the bound payment's status.
 */
package app.repository

class PaymentStatusFetcher(
    private val repository: PaymentRepository,
    private val paymentId: String
) {
    suspend operator fun invoke() = repository.api.getPaymentStatus(paymentId)
}
