/*
 * Passes extra payment details unchanged to the API and returns its answer.
 */
package app.repository

internal suspend fun PaymentRepository.submitAdditionalPaymentDetails(
    details: Map<*, *>
) = api.submitAdditionalPaymentDetails(details)
