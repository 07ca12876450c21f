/*
 * Fetches payment methods for a basket and stores the returned transaction id on the shared
 * repository. Item quantities are sent as methodsActions.
 */
package app.repository

import com.dralavia.slapi.model.SlapiPaymentMethods

class PaymentMethodsContinuation(
    private val repository: PaymentRepository,
    private val basketId: String,
    private val fullName: String?,
    private val email: String,
    private val itemQuantities: Map<String, Int>
) {
    suspend operator fun invoke(): SlapiPaymentMethods {
        // deliverySessionId is always sent as null here, unlike the OMS request. A thrown error
        // skips the also block, so transactionId stays unchanged.
        return repository.api.getPaymentMethods(
            basketId = basketId,
            methodsActions = itemQuantities,
            email = email,
            deliverySessionId = null
        ).also { paymentMethods ->
            repository.transactionId = paymentMethods.transactionId
        }
    }
}
